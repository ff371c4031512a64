package app.ui.base;

/** A view whose events reach listeners of type L. */
public interface Selectable<L> {
}
