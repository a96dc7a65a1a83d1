/*
 * Declares an empty class with no members or behaviour.
 */
package app.common

class Placeholder
