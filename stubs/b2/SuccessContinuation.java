// Stand-in for the Play services SuccessContinuation: the work that follows a task's result.
package b2;

public interface SuccessContinuation<T, R> {
    i_2<R> a(T result) throws Exception;
}
