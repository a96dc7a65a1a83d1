package g

import java.io.Serializable

data class Pair<out A, out B>(
    public val first: A,
    public val second: B
) : Serializable {

    /**
     * For example, Pair(1, "a") renders as "(1, a)".
     */
    public override fun toString(): String = "($first, $second)"
}
