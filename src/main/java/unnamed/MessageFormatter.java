package unnamed;

import kotlin.jvm.functions.Function1;

/** Update dialog texts: kind 14 the found title and 15 its details (from the release), 16 the failure (from the error). */
public final class MessageFormatter implements Function1 {
    public final int kind;

    public MessageFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 14:
                return "Доступна версия " + ((Release) value).versionName;
            case 15:
                return ((Release) value).notes;
            default: {
                Throwable error = (Throwable) value;
                return "Ошибка: " + (error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName());
            }
        }
    }
}
