/*
 * Implements Schema by working on a message's unknown-field set. It builds new instances from the
 * default message held in a, hashes and compares messages by their unknown fields, and computes
 * and caches their serialized size. The fields b and c hold the first two constructor arguments.
 */
package com.google.protobuf;

import checks.MessageChecks;
import decoding.DecoderState;
import errors.MessageErrors;
import input.FieldReader;

public final class z0_2 implements Schema {
  public final V0_2 b;
  public final A_2 c;
  public final MessageLite a;

  public z0_2(
      V0_2 unknownFieldSchema, A_2 extensionSchema, MessageLite defaultInstance) {
    this.b = unknownFieldSchema;
    // getClass acts as a null check, so a null second argument fails here with a
    // NullPointerException rather than later.
    extensionSchema.getClass();
    this.c = extensionSchema;
    this.a = defaultInstance;
  }

  @Override
  public final boolean c(Object message) {
    this.c.getClass();
    MessageChecks.fail(message);
    throw null;
  }

  @Override
  public final Object d() {
    MessageLite defaultInstance = this.a;
    // A GeneratedMessageLite default yields a fresh mutable instance directly. Any other
    // MessageLite goes through a new builder, and buildPartial skips the check for missing
    // required fields.
    if (defaultInstance instanceof GeneratedMessageLite) {
      return ((GeneratedMessageLite) defaultInstance).newMutableInstance();
    }
    return defaultInstance.newBuilderForType().buildPartial();
  }

  @Override
  public final void f(
      Object message,
      FieldReader reader,
      z_2 extensionRegistry) {
    b.getClass();
    V0_2.a(message);
    this.c.getClass();
    message.getClass();
    throw new ClassCastException();
  }

  @Override
  public final void g(
      Object message1,
      byte[] data,
      int position,
      int limit,
      DecoderState registers) {
    GeneratedMessageLite message = (GeneratedMessageLite) message1;
    UnknownFieldSetLite unknownFields = message.unknownFields;
    if (unknownFields == UnknownFieldSetLite.f) {
    unknownFields = new UnknownFieldSetLite();

      message.unknownFields = unknownFields;
    }
    throw MessageErrors.forMessage(message1);
  }

  @Override
  public final int h(GeneratedMessageLite message) {
    b.getClass();
    UnknownFieldSetLite unknownFields = message.unknownFields;
    return unknownFields.hashCode();
  }

  @Override
  public final int i(GeneratedMessageLite message) {
    b.getClass();
    UnknownFieldSetLite unknownFields = message.unknownFields;
       // The set caches its size in d, with -1 meaning not yet computed, so only the first call
       // walks the entries.
       int size = unknownFields.d;
    if (size != -1) {
      return size;
    }
    size = 0;
    for (int i = 0; i < unknownFields.a; i++) {
      int tag = unknownFields.b[i];
      // The low three bits of the tag are dropped; for example, tag 26 gives field number 3.
      int fieldNumber = tag >>> 3;
      // Entries sit in the parallel arrays b and c, and each value must be a ByteString or the
      // cast throws a ClassCastException.
      ByteString value = (ByteString) unknownFields.c[i];
          {
            int size2 = CodedOutputStream.D(1) * 2;
            {
              int size3 = CodedOutputStream.D(2);
              size3 += CodedOutputStream.E(fieldNumber);
              size2 += size3;
            }
            size2 += CodedOutputStream.z(3, value);
            size += size2;
          }
    }
    unknownFields.d = size;
    return size;
  }

  @Override
  public final boolean j(GeneratedMessageLite message, GeneratedMessageLite other) {
    b.getClass();
    UnknownFieldSetLite unknowns1 = message.unknownFields;
    UnknownFieldSetLite unknowns2 = other.unknownFields;
    // Two messages compare equal here when their unknown-field sets are equal; no other field is
    // examined.
    return unknowns1.equals(unknowns2);
  }

  @Override
  public final void a(Object messageAO, Object messageBO) {
    L0_2.k(b, messageAO, messageBO);
  }

  @Override
  public final void b(Object messageO) {
    b.getClass();
    UnknownFieldSetLite unknownFields = ((GeneratedMessageLite) messageO).unknownFields;
    if (unknownFields.e) {
      unknownFields.e = false;
    }
    this.c.getClass();
    MessageChecks.fail(messageO);
    throw null;
  }

  @Override
  public final void e(Object messageP, n0_2 writer) {
    this.c.getClass();
    MessageChecks.fail(messageP);
    throw null;
  }
}
