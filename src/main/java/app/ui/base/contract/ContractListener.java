package app.ui.base.contract;

/** A listener of an editor screen's events. */
public interface ContractListener {
}
