/*
 * Holds a plain string, comparing and hashing instances by that string and returning it unchanged
 * from toString.
 */
package app.value

class StringValue (override val value: String) : ValueHolder {

  override fun equals(other: Any?): Boolean {
    when {
      this === other -> return true
      other !is StringValue -> return false
    }

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return value
  }
}
