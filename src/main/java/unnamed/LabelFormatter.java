package unnamed;

import kotlin.jvm.functions.Function1;

/** Update dialog texts: kind 8 the found message (from the release), 9 the download progress (from the Downloading state). */
public final class LabelFormatter implements Function1 {
    public final int kind;

    public LabelFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 8) {
            Release release = (Release) value;
            return "Версия " + release.versionName + " (" + release.versionCode + ") скачана и готова к установке";
        }
        Downloading state = (Downloading) value;
        return state.total > 0 ? state.done * 100 / state.total + "%" : state.done / 1024 + " КБ";
    }
}
