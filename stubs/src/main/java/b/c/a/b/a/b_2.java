/*
 * Stand-in for the image loader's failure reason, under the compiled name the app calls. The
 * loader itself can't be had here.
 */
package b.c.a.b.a;

public class b_2 {
    private final String reason;

    public b_2(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason;
    }
}
