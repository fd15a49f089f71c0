package zallarel.rhgestionservicesmobile.classes;

/**
 * A column name and its value, kept as given (boxed, null allowed). SQLiteAdapter picks the
 * ContentValues type from the value's class.
 */
public class NameValueObjectPair<T> {

    private final String name;
    private final T value;

    public NameValueObjectPair(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public T getValue() {
        return value;
    }
}
