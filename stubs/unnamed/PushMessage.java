// Stand-in for the push message type that Firebase messaging hands to onMessageReceived: no content here.
package unnamed;

public class PushMessage {
}
