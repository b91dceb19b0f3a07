/*
 * Declares one conversion from a JSON object to a ParsedResult using an InstantConverter;
 * implementations may throw JSONException.
 */
package app.json;

import app.constraint.InstantConverter;
import app.result.ParsedResult;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
    ParsedResult parseJson(InstantConverter converter, JSONObject json) throws JSONException;
}
