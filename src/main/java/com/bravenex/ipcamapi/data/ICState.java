/*
 * Maps a day/night mode to a numeric code and to the text used for it in XML, with lookup from
 * that text.
 */
package com.bravenex.ipcamapi.data;

public enum ICState {

    Undefined(0, ""),
    Auto(1, "auto"),
    On(2, "night"),
    Off(3, "day");

    public int value;
    public String xmlValue;

    ICState(int value, String xmlValue) {
        this.value = value;
        this.xmlValue = xmlValue;
    }

    /**
     * Text with no exact, case-sensitive match, including null, yields Undefined.
     */
    public static ICState fromString(String xmlValue) {
        for (ICState state: ICState.values()) {
            if (state.isXmlValueEqualTo(xmlValue)) return state;
        }
        return ICState.Undefined;
    }

    public boolean isXmlValueEqualTo(String xmlValue) {
        return  this.xmlValue.equals(xmlValue);
    }
}
