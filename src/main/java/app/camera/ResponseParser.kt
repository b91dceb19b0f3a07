/*
 * Parses a text response into a string map that callers read by key, or, through the size
 * constructor, holds an empty map sized ahead of time and prints with the default toString.
 */
package app.camera

import logging.AppLog

class ResponseParser {

    private val values: Map<String, String>
    private val mode: Int

    // Lines are separated by <br> tags when present, otherwise by newlines; each line is key:value or key=value.
    constructor(response: String) {
        mode = 0
        val sb = response
        val spliByBr: Boolean
        val arr1 = if(sb.contains("</br>")
            || sb.contains("<br>")
        ){
            spliByBr = true
            sb.replace("</br>", "<br>").split("<br>".toRegex()).dropLastWhile { it.isEmpty() }
        }else{
            spliByBr = false
            sb.split("\n".toRegex()).dropLastWhile { it.isEmpty() }
        }.map{it.replace("'","").replace("\n","").replace("\r","")}

        // Blank lines are dropped and the split uses limit 2, so "a:b=c" maps a to "b=c"; a
        // repeated key keeps its last value.
        values = arr1.filter{it.isNotBlank()}.map{
            val sp = it.split(":","=", limit = 2)
            Pair(sp[0],sp[1])
        }.toMap()
        AppLog.instance.log("spliByBr?: $spliByBr \nResponse : $response\n${toString()}")
    }

    constructor(size:Int){
        mode = 1
        // The capacity is size/0.75+1, so size entries fit without rehashing: 12 gives 17, and
        // sizes under 3 use size+1.
        values = LinkedHashMap<String,String>(if(size < 3){size + 1}else{if (size < 1 shl 30){(size/.75F + 1F).toInt()}else{Int.MAX_VALUE}})
    }

    fun getValue(key : String) : String{
        return values.getValue(key)
    }

    fun getInt(key : String) : Int{
        return getValue(key).toInt()
    }

    fun getOrNull(key : String) : String?{
        return values[key]
    }

    override fun toString(): String {
        return when(mode){
            0 -> values.toString()
            else -> super.toString()
        }
    }
}
