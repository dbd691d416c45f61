/*
 * Plain data holder for one playlist entry. MainActivity.loadChannels fills it from the server's
 * JSON, and the list adapter and the item click handler read it.
 */
package app.channels;

/**
 * Channel object
 */
public class Channel {
    public String name;
    public String streamUrl;
    public String proxyUrl;


    @Override
    public String toString()
    {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[Item]");
        if(this.name != null)
        {
            stringBuffer.append("\nChannel Name: "+  this.name);
        }
        // Duration is always printed as 0, so name "News" and url "s1" give "[Item]\nChannel Name:
        // News\nDuration: 0\nStream URL: s1".
        stringBuffer.append("\nDuration: "+ 0);

        if(this.streamUrl != null)
        {
            stringBuffer.append("\nStream URL: "+ this.streamUrl);
        }

        return stringBuffer.toString();
    }

}
