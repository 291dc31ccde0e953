// Stand-in for the ad service (AdMob): an ad error with a message.
package h.e.b.c.b;

public class a {
    private final String message;

    public a(String message) {
        this.message = message;
    }

    public String d() {
        return message;
    }
}
