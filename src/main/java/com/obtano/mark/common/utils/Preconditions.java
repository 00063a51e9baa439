/*
 * Null-tolerant readers for Gson trees. Each getter walks one or two levels below a JsonObject and
 * returns null, false or 0 when a level is absent, is JSON null, or has the wrong type, so callers
 * test one result instead of every step. checkJsonElement is the shared test and treats a Java
 * null and a JsonNull alike. The data and meta helpers fix the inner member names for common
 * response shapes.
 */
package com.obtano.mark.common.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class Preconditions {

    /**
     * Two nulls count as equal; otherwise Number.equals also compares the boxed type, so Integer 1
     * and Long 1 are not equal.
     */
    public static boolean equals( final Number a, final Number b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }

        return a.equals(b);
    }


    public static int getSafeSize( final List fromSuite) {
        // A null list is treated as empty.
        if (fromSuite == null) {
            return 0;
        }

        return fromSuite.size();
    }


    public static boolean checkJsonElement(final JsonElement element) {
        // JsonObject.get returns null for an absent member, while an explicit JSON null comes back
        // as JsonNull; both fail this test.
        return element != null && !element.isJsonNull();
    }


    public static JsonElement getJsonElement( final JsonObject targetJO, final String elementName) {
        if (!checkJsonElement(targetJO)) {
            return null;
        }

        final JsonElement element = targetJO.get(elementName);
        // Any non-null type passes here, object, array or primitive.
        if (checkJsonElement(element)) {
            return element;
        }

        return null;
    }


    public static boolean checkIsJsonObject( final JsonObject targetJO, final String elementName) {
        if (!checkJsonElement(targetJO)) {
            return false;
        }

        final JsonElement element = targetJO.get(elementName);
        // True only when the member exists, is not JSON null and is an object.
        return checkJsonElement(element) && element.isJsonObject();
    }


    public static JsonObject getJsonObject( final JsonObject targetJO, final String objectName) {
        if (!checkJsonElement(targetJO)) {
            return null;
        }

        final JsonElement element = targetJO.get(objectName);
        if (checkJsonElement(element) && element.isJsonObject()) {
            return (JsonObject) element;
        }

        return null;
    }


    /**
     * Shortcut for targetJO[objectName]["data"] read as an object.
     */
    public static JsonObject getDataJsonObject( final JsonObject targetJO, final String objectName) {
        return getTargetJsonObject(targetJO, objectName, "data");
    }

    /**
     * Two-level lookup: targetJO[objectName] must be an object and its fieldName member must also
     * be an object, else null.
     */
    public static JsonObject getTargetJsonObject( final JsonObject targetJO,
                                                  final String objectName, final String fieldName) {
        if (!checkJsonElement(targetJO)) {
            return null;
        }

        final JsonElement element = targetJO.get(objectName);
        if (!checkJsonElement(element) || !element.isJsonObject()) {
            return null;
        }

        final JsonElement innerElement = ((JsonObject)element).get(fieldName);
        if (!checkJsonElement(innerElement) || !innerElement.isJsonObject()) {
            return null;
        }

        return (JsonObject) innerElement;
    }


    public static JsonObject getTargetJsonObjectFromArray( final JsonObject targetJO,
                                                           final String fieldName, final int position) {
        if (!checkJsonElement(targetJO)) {
            return null;
        }

        final JsonElement element = targetJO.get(fieldName);
        if (!checkJsonElement(element) || !element.isJsonArray()) {
            return null;
        }

        final JsonArray jsonArray = (JsonArray) element;
        // A position at or past the end gives null instead of an index exception.
        if (jsonArray.size() <= position) {
            return null;
        }

        final JsonElement jsonElement = jsonArray.get(position);
        // The element itself may be JSON null or a primitive, which also yields null.
        if (!checkJsonElement(jsonElement) || !jsonElement.isJsonObject()) {
            return null;
        }

        return (JsonObject) jsonElement;
    }


    public static boolean checkIsJsonArray( final JsonObject targetJO, final String elementName) {
        if (!checkJsonElement(targetJO)) {
            return false;
        }

        final JsonElement element = targetJO.get(elementName);
        return checkJsonElement(element) && element.isJsonArray();
    }


    /**
     * Same checks as getJsonObject, but the member must be an array.
     */
    public static JsonArray getJsonArray( final JsonObject targetJO, final String elementName) {
        if (!checkJsonElement(targetJO)) {
            return null;
        }

        final JsonElement element = targetJO.get(elementName);
        if (checkJsonElement(element) && element.isJsonArray()) {
            return (JsonArray) element;
        }

        return null;
    }


    /**
     * Same as getDataJsonObject, but the inner "data" member must be an array.
     */
    public static JsonArray getDataJsonArray( final JsonObject targetJO, final String objectName) {
        return getTargetJsonArray(targetJO, objectName, "data");
    }

    public static JsonArray getTargetJsonArray( final JsonObject targetJO,
                                                final String objectName, final String fieldName) {
        if (!checkJsonElement(targetJO)) {
            return null;
        }

        final JsonElement element = targetJO.get(objectName);
        if (!checkJsonElement(element) || !element.isJsonObject()) {
            return null;
        }

        final JsonElement innerElement = ((JsonObject)element).get(fieldName);
        if (!checkJsonElement(innerElement) || !innerElement.isJsonArray()) {
            return null;
        }

        return (JsonArray) innerElement;
    }


    public static JsonObject getMetaLayoutsJsonObject( final JsonObject targetJO) {
        // Reads meta.layouts[0]; if "meta" is absent getJsonObject returns null, and the array
        // lookup then returns null in turn.
        return getTargetJsonObjectFromArray(getJsonObject(targetJO, "meta"),
                "layouts", 0);
    }

    public static <T> T NullCheck(T value, T valueWhenNull) {
        // The fallback is used only for null; any other value, including an empty one, passes
        // through.
        return value == null ? valueWhenNull : value;
    }
}
