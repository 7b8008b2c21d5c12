/*
 * Label subclass whose two-argument constructor passes its string up to the Label constructor.
 */
package unnamed;

public class LabeledCounter extends Label {
    public LabeledCounter(int i) { }

    public LabeledCounter(String str, int i) {
        super(str);
    }
}
