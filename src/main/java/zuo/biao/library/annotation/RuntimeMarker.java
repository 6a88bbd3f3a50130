package zuo.biao.library.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时保留的标记注解
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
