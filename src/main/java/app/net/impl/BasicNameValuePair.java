package app.net.impl;

import java.io.Serializable;

import app.net.NameValuePair;

public class BasicNameValuePair implements NameValuePair, Cloneable, Serializable {

    /**
     * Default Constructor taking a name and a value. The value may be null.
     *
     * @param name The name.
     * @param value The value.
     */
    public BasicNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }


    /**
     * The name.
     */
    public final String name;

    /**
     * The value.
     */
    public final String value;


    /**
     * Returns the name.
     *
     */
    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returns the value.
     *
     */
    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * Get a string representation of this pair.
     *
     * @return A string representation.
     */
    public String toString() {
        // don't call complex default formatting for a simple toString

        if (this.value == null) {
            // With a null value only the name is printed, e.g. "Host" rather than "Host=null".
            return this.name;
        }
        // Exact capacity: name, one "=", then value.
        final int len = this.name.length() + 1 + this.value.length();
        final StringBuilder buffer = new StringBuilder(len);
        buffer.append(this.name);
        buffer.append("=");
        buffer.append(this.value);
        return buffer.toString();
    }

    public boolean equals(final Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof NameValuePair) {
            // Equal when names match and values match, two null values counting as equal.
            final BasicNameValuePair that = (BasicNameValuePair) object;
            return this.name.equals(that.name)
                    && (this.value==null ? that.value==null : this.value.equals(that.value));
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Mixes name and value with 17 and 37, a null counting as 0, so equal pairs hash alike.
        int hash = 17;
        hash = hash * 37 + (name != null ? name.hashCode() : 0);
        hash = hash * 37 + (value != null ? value.hashCode() : 0);
        return hash;
    }

    /**
     * Shallow copy; both fields are final strings, so the copy shares them.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
