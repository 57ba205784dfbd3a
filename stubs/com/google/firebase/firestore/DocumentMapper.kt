// Part of the Cloud Firestore stand-in (see FirebaseFirestore.kt): maps objects to document data
// and back the way Firestore does: an object's properties are read through its public getters
// (getX / isX) and written through setters or, failing those, the fields of those names, so the
// class needs a constructor without arguments; enums are stored by name, whole numbers as Long and
// other numbers as Double.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier

internal object DocumentMapper {

    fun toValue(value: Any?): Any? = when (value) {
        null, is String, is Boolean -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Number -> value.toDouble()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associate { (k, v) -> k.toString() to toValue(v) }
        is Iterable<*> -> value.map { toValue(it) }
        else -> value.javaClass.methods
            .filter { it.parameterCount == 0 && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java }
            .mapNotNull { method -> propertyName(method.name)?.let { it to toValue(method.invoke(value)) } }
            .toMap()
    }

    fun <T> toObject(data: Map<String, Any?>, type: Class<T>): T {
        val instance = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        data.forEach { (name, value) ->
            val setter = type.methods.firstOrNull { it.name == "set" + name.replaceFirstChar(Char::uppercase) && it.parameterCount == 1 }
            if (setter != null) {
                setter.invoke(instance, convert(value, setter.parameterTypes[0]))
            } else {
                field(type, name)?.let { it.isAccessible = true; it.set(instance, convert(value, it.type)) }
            }
        }
        return instance
    }

    private fun propertyName(getter: String) = when {
        getter.startsWith("get") && getter.length > 3 -> getter.substring(3)
        getter.startsWith("is") && getter.length > 2 -> getter.substring(2)
        else -> null
    }?.replaceFirstChar(Char::lowercase)

    private fun field(type: Class<*>?, name: String): Field? =
        if (type == null) null else type.declaredFields.firstOrNull { it.name == name && !Modifier.isStatic(it.modifiers) }
            ?: field(type.superclass, name)

    @Suppress("UNCHECKED_CAST")
    private fun convert(value: Any?, type: Class<*>): Any? = when {
        value == null -> null
        // This narrows silently here; Firestore throws when a Long is out of Int range.
        type == Int::class.java || type == Int::class.javaObjectType -> (value as Number).toInt()
        type == Long::class.java || type == Long::class.javaObjectType -> (value as Number).toLong()
        type == Double::class.java || type == Double::class.javaObjectType -> (value as Number).toDouble()
        type == Float::class.java || type == Float::class.javaObjectType -> (value as Number).toFloat()
        type.isEnum -> type.enumConstants.first { (it as Enum<*>).name == value }
        value is Map<*, *> && !Map::class.java.isAssignableFrom(type) -> toObject(value as Map<String, Any?>, type)
        else -> value
    }
}
