// Stand-in for the ad service (AdMob): the reward item.
package h.e.b.c.b.p0;

public class b {
    private final int amount;
    private final String type;

    public b(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int a() {
        return amount;
    }

    public String d() {
        return type;
    }
}
