// Stand-in for Play services' SuccessContinuation: the next step of a task chain, given the previous result.
package x6;

public interface SuccessContinuation {
    i_2<?> then(Object result);
}
