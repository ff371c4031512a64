package app.callback;

/*******************************************************************
* ResultCallback
* - (T)-> the argument of type T passed on success
* - (int, String)-> status code and message passed on failure
********************************************************************/
public interface ResultCallback<T> {
    public void onSuccess(T result);
    public void onError(int statusCode, String errorMessage);
}
