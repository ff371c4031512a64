package app.callback;

public interface StringTransform<E, T> { }
