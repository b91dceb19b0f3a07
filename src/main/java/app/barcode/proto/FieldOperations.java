/*
 * Clears and merges one field of a message, located by a long offset. Two shared instances exist,
 * one by default and one for list fields.
 */
package app.barcode.proto;

public abstract class FieldOperations {
    public static final FieldOperations DEFAULT = new DefaultFieldOperations();
    public static final FieldOperations LIST_OPERATIONS = new ListFieldOperations();

    public abstract void clearField(Object message, long offset);

    public abstract void mergeField(Object message, Object other, long offset);
}
