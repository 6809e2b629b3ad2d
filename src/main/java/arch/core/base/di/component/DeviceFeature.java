package arch.core.base.di.component;

/**
 * The logger component that presenters and use cases write their trace lines to.
 */
public interface DeviceFeature {

    void v(String tag, String msg);
}
