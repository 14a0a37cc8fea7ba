package com.ralrario.base.utils

import java.lang.reflect.ParameterizedType

/**
 * The first type argument, up the superclass chain of [type], that is a subclass of [bound]:
 * how the base classes find the ViewBinding and ViewModel classes a screen declares.
 */
@Suppress("UNCHECKED_CAST")
fun <T> typeArgument(type: Class<*>, bound: Class<T>): Class<T> {
    var current: Class<*>? = type
    while (current != null) {
        val superType = current.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.forEach { argument ->
                if (argument is Class<*> && bound.isAssignableFrom(argument)) return argument as Class<T>
            }
        }
        current = current.superclass
    }
    throw IllegalStateException("${type.name} declares no ${bound.simpleName} type argument")
}

/**
 * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of a generated binding class.
 */
@Suppress("UNCHECKED_CAST")
fun <VB> inflateBinding(
    bindingClass: Class<VB>,
    inflater: android.view.LayoutInflater,
    parent: android.view.ViewGroup?
): VB = bindingClass.getMethod(
    "inflate",
    android.view.LayoutInflater::class.java,
    android.view.ViewGroup::class.java,
    Boolean::class.javaPrimitiveType
).invoke(null, inflater, parent, false) as VB
