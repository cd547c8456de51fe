package com.belrenor.storage;

import java.util.Arrays;
import java.util.Objects;

/**
 * Typed entries of a key-value store. getType() gives a tag from 1 to 8, and matches() compares
 * with an entry of any type.
 */
class ValueTypes {

    public static class BooleanValue extends TypedValue2 {
        boolean value;

        public BooleanValue(int i, boolean z) {
            this.key = i;
            this.value = z;
        }

        @Override
        public byte getType() {
            return (byte) 1;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            // The tag is checked before the cast, so comparing entries of different types returns
            // false instead of throwing.
            return typedValue2.getType() == 1 && ((BooleanValue) typedValue2).value == this.value;
        }
    }

    public static class IntValue extends TypedValue2 {
        int value;

        public IntValue(int i, int i2) {
            this.key = i;
            this.value = i2;
        }

        @Override
        public byte getType() {
            return (byte) 2;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            return typedValue2.getType() == 2 && ((IntValue) typedValue2).value == this.value;
        }
    }

    public static class FloatValue extends TypedValue2 {
        float value;

        public FloatValue(int i, float f) {
            this.key = i;
            this.value = f;
        }

        @Override
        public byte getType() {
            return (byte) 3;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            // Uses ==, so NaN never matches itself and 0.0f matches -0.0f.
            return typedValue2.getType() == 3 && ((FloatValue) typedValue2).value == this.value;
        }
    }

    public static class LongValue extends TypedValue2 {
        long value;

        public LongValue(int i, long j) {
            this.key = i;
            this.value = j;
        }

        @Override
        public byte getType() {
            return (byte) 4;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            return typedValue2.getType() == 4 && ((LongValue) typedValue2).value == this.value;
        }
    }

    public static class DoubleValue extends TypedValue2 {
        double value;

        public DoubleValue(int i, double d) {
            this.key = i;
            this.value = d;
        }

        @Override
        public byte getType() {
            return (byte) 5;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            // Same rule as floats: NaN never matches and 0.0 equals -0.0.
            return typedValue2.getType() == 5 && ((DoubleValue) typedValue2).value == this.value;
        }
    }

    public static class StringValue extends KeyedValue {
        public StringValue(int i, int i2, String str, int i3, boolean z) {
            super(i, i2, str, i3, z);
        }

        @Override
        public byte getType() {
            return (byte) 6;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            // Strings match only when the encrypted flag also agrees. Two null values match; group
            // and flags are not compared.
            return typedValue2.getType() == 6 && ((StringValue) typedValue2).encrypted == this.encrypted && Objects.equals(((StringValue) typedValue2).value, this.value);
        }
    }

    public static class BytesValue extends KeyedValue {
        public BytesValue(int i, int i2, Object obj, int i3, boolean z) {
            super(i, i2, obj, i3, z);
        }

        @Override
        public byte getType() {
            return (byte) 7;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            if (typedValue2.getType() != 7) {
                return false;
            }
            // The value may be a String or a byte[]. Arrays are compared by content, not by
            // reference.
            Object obj = ((BytesValue) typedValue2).value;
            Object obj2 = this.value;
            // Covers the same reference and the case where both values are null.
            if (obj2 == obj) {
                return true;
            }
            if (obj2 == null || obj == null) {
                return false;
            }
            if (obj2 instanceof String) {
                return obj2.equals(obj);
            }
            if (obj2 instanceof byte[]) {
                if (obj instanceof byte[]) {
                    return Arrays.equals((byte[]) obj2, (byte[]) obj);
                }
                return false;
            }
            // Any other value type never matches, even against an equal object.
            return false;
        }
    }

    public static class ObjectValue extends KeyedValue {
        com.belrenor.kv.ObjectConverter converter;

        public ObjectValue(int i, int i2, Object obj, int i3, boolean z) {
            super(i, i2, obj, i3, z);
        }

        @Override
        public byte getType() {
            return (byte) 8;
        }

        @Override
        public boolean matches(TypedValue2 typedValue2) {
            // Compared with equals(); the converter field takes no part.
            return typedValue2.getType() == 8 && Objects.equals(((ObjectValue) typedValue2).value, this.value);
        }
    }

    /**
     * The constructor order is group, key, value, flags, encrypted, which differs from the field
     * order here.
     */
    public static abstract class KeyedValue extends TypedValue2 {
        boolean encrypted;
        int flags;
        int group;
        Object value;

        public KeyedValue(int i, int i2, Object obj, int i3, boolean z) {
            this.group = i;
            this.key = i2;
            this.value = obj;
            this.flags = i3;
            this.encrypted = z;
        }
    }

    public static abstract class TypedValue2 {
        int key;

        /** Type tag of the stored value. */
        public abstract byte getType();

        /**
         * No subclass compares key; only the type tag and the value decide.
         */
        public abstract boolean matches(TypedValue2 typedValue2);
    }

    public ValueTypes() {
    }
}
