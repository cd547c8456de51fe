/*
 * Defines value records, each tagged by getType with a byte from 1 to 8: five primitive holders,
 * plus three KeyedValue kinds for strings, byte data and objects that also carry a group, flags
 * and an encrypted marker. matches tells whether another record holds the same kind and value; it
 * checks the tag before casting, so a record with a different tag returns false instead of failing
 * the cast, and it never compares key, group or flags.
 */
package com.belrenor.storage;

import java.util.Arrays;
import java.util.Objects;

class ValueTypes {

    public static class BooleanValue extends TypedValue {
        boolean value;

        public BooleanValue(int key, boolean value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public byte getType() {
            return (byte) 1;
        }

        @Override
        public boolean matches(TypedValue other) {
            return other.getType() == 1 && ((BooleanValue) other).value == this.value;
        }
    }

    public static class IntValue extends TypedValue {
        int value;

        public IntValue(int key, int value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public byte getType() {
            return (byte) 2;
        }

        @Override
        public boolean matches(TypedValue other) {
            return other.getType() == 2 && ((IntValue) other).value == this.value;
        }
    }

    public static class FloatValue extends TypedValue {
        float value;

        public FloatValue(int key, float value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public byte getType() {
            return (byte) 3;
        }

        @Override
        public boolean matches(TypedValue other) {
            // Uses ==, so a NaN value never matches itself while 0.0f matches -0.0f; DoubleValue
            // behaves the same way.
            return other.getType() == 3 && ((FloatValue) other).value == this.value;
        }
    }

    public static class LongValue extends TypedValue {
        long value;

        public LongValue(int key, long value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public byte getType() {
            return (byte) 4;
        }

        @Override
        public boolean matches(TypedValue other) {
            return other.getType() == 4 && ((LongValue) other).value == this.value;
        }
    }

    public static class DoubleValue extends TypedValue {
        double value;

        public DoubleValue(int key, double value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public byte getType() {
            return (byte) 5;
        }

        @Override
        public boolean matches(TypedValue other) {
            return other.getType() == 5 && ((DoubleValue) other).value == this.value;
        }
    }

    public static class StringValue extends KeyedValue {
        public StringValue(int group, int key, String value, int flags, boolean encrypted) {
            super(group, key, value, flags, encrypted);
        }

        @Override
        public byte getType() {
            return (byte) 6;
        }

        @Override
        public boolean matches(TypedValue other) {
            // Two records with equal text still differ if only one is marked encrypted;
            // Objects.equals lets two null values match.
            return other.getType() == 6 && ((StringValue) other).encrypted == this.encrypted && Objects.equals(((StringValue) other).value, this.value);
        }
    }

    public static class BytesValue extends KeyedValue {
        public BytesValue(int group, int key, Object value, int flags, boolean encrypted) {
            super(group, key, value, flags, encrypted);
        }

        @Override
        public byte getType() {
            return (byte) 7;
        }

        @Override
        public boolean matches(TypedValue other) {
            // The value may be a String or a byte[]; any other type matches only when both records
            // hold the very same reference.
            if (other.getType() != 7) {
                return false;
            }
            Object theirs = ((BytesValue) other).value;
            Object mine = this.value;
            if (mine == theirs) {
                return true;
            }
            if (mine == null || theirs == null) {
                return false;
            }
            if (mine instanceof String) {
                return mine.equals(theirs);
            }
            // Arrays are compared by content, so {1, 2} matches a separate {1, 2} that a reference
            // check would reject; a byte[] against a String is false.
            if (mine instanceof byte[]) {
                if (theirs instanceof byte[]) {
                    return Arrays.equals((byte[]) mine, (byte[]) theirs);
                }
                return false;
            }
            return false;
        }
    }

    public static class ObjectValue extends KeyedValue {
        /**
         * Not compared in matches; only the tag and the value decide whether two object records
         * match.
         */
        com.belrenor.kv.ObjectConverter converter;

        public ObjectValue(int group, int key, Object value, int flags, boolean encrypted) {
            super(group, key, value, flags, encrypted);
        }

        @Override
        public byte getType() {
            return (byte) 8;
        }

        @Override
        public boolean matches(TypedValue other) {
            return other.getType() == 8 && Objects.equals(((ObjectValue) other).value, this.value);
        }
    }

    /**
     * Shared base for the three kinds whose payload is an Object; its constructor also sets the
     * inherited key.
     */
    public static abstract class KeyedValue extends TypedValue {
        boolean encrypted;
        int flags;
        int group;
        Object value;

        public KeyedValue(int group, int key, Object value, int flags, boolean encrypted) {
            this.group = group;
            this.key = key;
            this.value = value;
            this.flags = flags;
            this.encrypted = encrypted;
        }
    }

    public static abstract class TypedValue {
        /**
         * Set by each subclass constructor; matches never reads it, so records under different
         * keys can still match.
         */
        int key;

        /** Type tag of the stored value. */
        public abstract byte getType();

        public abstract boolean matches(TypedValue other);
    }

    public ValueTypes() {
    }
}
