// Stand-in for the IronSource SDK's user segment (IronSourceSegment): a_4 age, b(gender).
package c.k.e;

public final class r0 {
    public int a_4 = -1;
    private String gender;

    public void b(String gender) {
        this.gender = gender;
    }
}
