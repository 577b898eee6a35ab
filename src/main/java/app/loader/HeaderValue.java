/*
 * Holds one header string; equals and hashCode both delegate to it, so two instances with the same
 * text are interchangeable in lists and maps, and a null value makes both throw.
 */
package app.loader;

public final class HeaderValue
{
    public final String value;

    public HeaderValue(String s)
    {
        value = s;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof HeaderValue)
        {
            obj = (HeaderValue)obj;
            return value.equals(((HeaderValue) (obj)).value);
        } else
        {
            return false;
        }
    }

    public int hashCode()
    {
        return value.hashCode();
    }

    public String toString()
    {
        return (new StringBuilder("StringHeaderFactory{value='")).append(value).append('\'').append('}').toString();
    }
}
