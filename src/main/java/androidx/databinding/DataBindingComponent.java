package androidx.databinding;

/**
 * The binding component of this app, as the data-binding compiler writes it: every binding adapter
 * is static, so it declares no adapter getters. The app module implements it (see App).
 */
public interface DataBindingComponent {
}
