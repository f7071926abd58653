/*
 * Wraps a string computed once at construction from the given type, with equality and hashing by
 * that string alone, and prints it in a q:'...' form.
 */
package app.value

import kotlin.jvm.internal.e_2

class QuotedValue(type: e_2) : ValueHolder {
  override val value: String = f8.a_2.a(type)

  override fun equals(other: Any?): Boolean {
    when {
      this === other -> return true
      other == null -> return false
      // This is an exact class match, so a subclass instance never equals a QuotedValue.
      QuotedValue::class.java != other.javaClass -> return false
    }

    other as QuotedValue

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return "q:'$value'"
  }
}
