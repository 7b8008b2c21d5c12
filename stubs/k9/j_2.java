// Stand-in for Firebase's RemoteConfigComponent (R8 k9.j_2): c = getDefault, a fresh remote config.
package k9;

public class j_2 {
    public b_2 c() {
        return new b_2();
    }
}
