package com.vellefen.jianxunapp.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>描述：activity的注解，表示是否需要绑定EventBus</p>
 * 1.如果添加该注解，那么该类必须另外重写 onEventBus()方法<br>
 * 2.通过注解的方式处理按需注册EventBus
 * <p>
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BindEventBus {
}
