package app.net;

/**
 * A name / value pair used for HTTP parameters and headers.
 */
public interface NameValuePair {

    /**
     * Returns the name.
     *
     * @return String name The name
     */
    String getName();

    /**
     * Returns the value.
     *
     * @return String value The value
     */
    String getValue();

}
