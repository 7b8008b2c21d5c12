// Stand-in for FirebaseApp (R8 g8.d_2): c = getInstance, b = get a component (remote config is the only one here).
package g8;

public class d_2 {
    public static d_2 c() {
        return new d_2();
    }

    public <T> T b(Class<T> component) {
        return component.cast(new k9.j_2());
    }
}
