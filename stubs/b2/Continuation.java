// Stand-in for the Play services Continuation: the work that follows a finished task.
package b2;

public interface Continuation<T, R> {
    i_2<R> a(i_2<T> task) throws Exception;
}
