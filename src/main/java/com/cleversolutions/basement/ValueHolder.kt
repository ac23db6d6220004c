/*
 * Declares an empty generic class with no members.
 */
package com.cleversolutions.basement

class ValueHolder<T>
