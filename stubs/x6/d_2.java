// Stand-in for Play services' OnCompleteListener (R8 x6.d_2, e = onComplete).
package x6;

public interface d_2<T> {
    void e(i_2<T> task);
}
