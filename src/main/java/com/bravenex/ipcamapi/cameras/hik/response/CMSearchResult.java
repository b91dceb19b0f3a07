/*
 * Holds a parsed XML search reply: status fields, a match count, a search ID and a list of
 * SearchMatchItem entries. Unknown elements are skipped, and absent ones keep their Java defaults,
 * so the strings and the list may be null, responseStatus false and numOfMatches zero.
 */
package com.bravenex.ipcamapi.cameras.hik.response;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CMSearchResult {
    @Element(required = false)
    private String responseStatusStrg;

    @Element(required = false)
    private String subStatusCode;

    @Element(required = false)
    private boolean responseStatus;

    @Element(required = false)
    private int numOfMatches;

    @Element(required = false) private String searchID;

    /**
     * Null, not empty, when the reply has no matchList element, so check before iterating.
     */
    @ElementList(required = false)
    private ArrayList<SearchMatchItem> matchList;

    public ArrayList<SearchMatchItem> getMatchList() {
        return matchList;
    }

    public int getNumOfMatches() {
        return numOfMatches;
    }

    public String getResponseStatusStrg() {
        return responseStatusStrg;
    }

    public String getSearchID() {
        return searchID;
    }

    public String getSubStatusCode() {
        return subStatusCode;
    }

    public boolean isResponseStatus() {
        return responseStatus;
    }

    /**
     * True only for the exact, case-sensitive sub-status lowPrivilege; a null code gives false.
     */
    public boolean isUserRestricted() {
        return "lowPrivilege".equals(subStatusCode);
    }

    public void setSubStatusCode(String subStatusCode) {
        this.subStatusCode = subStatusCode;
    }
}
