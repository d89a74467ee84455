/*
 * Defines a GraphQL query that fetches one course's certificate settings by course id and turns
 * the reply into immutable Java objects. The query object holds a Variables instance built from a
 * non-null courseId, which supplies both the variable map and an input marshaller for the id.
 * responseFieldMapper hands back Data.Mapper, which reads the nullable getCourseCert object and
 * delegates its contents to GetCourseCert.Mapper. Both response classes can write themselves back
 * out through marshallers that use the same $responseFields arrays as their mappers, and they
 * cache their toString and hashCode.
 */
package com.amazonaws.amplify.generated.graphql;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public final class GetCourseCertQuery implements Query<GetCourseCertQuery.Data, GetCourseCertQuery.Data, GetCourseCertQuery.Variables> {
  /**
   * The selection set here must match the $responseFields arrays of Data and GetCourseCert,
   * because the mappers read only the fields named there; __typename is requested so GetCourseCert
   * can fill its non-null type name.
   */
  public static final String OPERATION_DEFINITION = "query GetCourseCert($courseId: ID!) {\n  getCourseCert(courseId: $courseId) {\n    __typename\n    allowDisplayCert\n    certUrl\n  }\n}";

  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "GetCourseCert";
    }
  };

  private final GetCourseCertQuery.Variables variables;

  /**
   * A null courseId is rejected before Variables is built, so variables() never carries a null id.
   */
  public GetCourseCertQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetCourseCertQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // The same fixed identifier is returned for every instance, whatever courseId was passed.
    return "4ac43ed2b4dda068a46019970d5fa342a2a1831dcd57bf1c9b4aa5db45f9356a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetCourseCertQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetCourseCertQuery.Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public GetCourseCertQuery.Data wrapData(GetCourseCertQuery.Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    /**
     * This stays null until courseId(...) is called, and build() rejects that case.
     */
    private @Nonnull String courseId;

    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public GetCourseCertQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetCourseCertQuery(courseId);
    }
  }

  public static class GetCourseCert {
    /**
     * The marshaller and the Mapper look these entries up by index 0, 1 and 2, so reordering or
     * inserting an entry shifts every lookup. The fourth argument marks __typename as non-optional
     * and the other two as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("allowDisplayCert", "allowDisplayCert", null, true, Collections.emptyList()),
      ResponseField.forString("certUrl", "certUrl", null, true, Collections.emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final Boolean allowDisplayCert;

    @Nullable
    final String certUrl;

    /**
     * Caching these values is sound because every field they derive from is final, so they can
     * never go stale.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash can itself be 0, so zero cannot mean "not
     * yet computed".
     */
    private volatile boolean $hashCodeMemoized;

    public GetCourseCert(@Nonnull String __typename, @Nullable Boolean allowDisplayCert,
        @Nullable String certUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowDisplayCert = allowDisplayCert;
      this.certUrl = certUrl;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Boolean allowDisplayCert() {
      return this.allowDisplayCert;
    }

    @Nullable
    public String certUrl() {
      return this.certUrl;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Values are written in the same order and with the same field descriptors that the
          // Mapper reads, so a marshalled object maps back to an equal one.
          writer.writeString($responseFields[0], __typename);
          writer.writeBoolean($responseFields[1], allowDisplayCert);
          writer.writeString($responseFields[2], certUrl);
        }
      };
    }

    @Override
    public String toString() {
      // Concurrent first calls may each build the string. Both produce the same text, and the last
      // write wins.
      if ($toString == null) {
        $toString = "GetCourseCert{"
          + "__typename=" + __typename + ", "
          + "allowDisplayCert=" + allowDisplayCert + ", "
          + "certUrl=" + certUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetCourseCert) {
        GetCourseCert that = (GetCourseCert) o;
        // __typename is compared directly because the constructor guarantees it is non-null. The
        // nullable fields count as equal when both are null.
        return this.__typename.equals(that.__typename)
         && ((this.allowDisplayCert == null) ? (that.allowDisplayCert == null) : this.allowDisplayCert.equals(that.allowDisplayCert))
         && ((this.certUrl == null) ? (that.certUrl == null) : this.certUrl.equals(that.certUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and then XORs in a field hash, with null contributing 0.
        // For example, for the nullable part, a null allowDisplayCert leaves h equal to the
        // product from the step before.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (allowDisplayCert == null) ? 0 : allowDisplayCert.hashCode();
        h *= 1000003;
        h ^= (certUrl == null) ? 0 : certUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GetCourseCert> {
      @Override
      public GetCourseCert map(ResponseReader reader) {
        // A null __typename from the reader makes the constructor throw, so a reply without a type
        // name fails here rather than later.
        final String __typename = reader.readString($responseFields[0]);
        final Boolean allowDisplayCert = reader.readBoolean($responseFields[1]);
        final String certUrl = reader.readString($responseFields[2]);
        return new GetCourseCert(__typename, allowDisplayCert, certUrl);
      }
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getCourseCert", "getCourseCert", new UnmodifiableMapBuilder<String, Object>(1)
        .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
      .build(), true, Collections.emptyList())
    };

    @Nullable
    final GetCourseCert getCourseCert;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable GetCourseCert getCourseCert) {
      this.getCourseCert = getCourseCert;
    }

    @Nullable
    public GetCourseCert getCourseCert() {
      return this.getCourseCert;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getCourseCert is written as a null object instead of calling its marshaller.
          writer.writeObject($responseFields[0], getCourseCert != null ? getCourseCert.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getCourseCert=" + getCourseCert
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getCourseCert == null) ? (that.getCourseCert == null) : this.getCourseCert.equals(that.getCourseCert));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null getCourseCert the result is 1 × 1000003 ^ 0 = 1000003.
        h ^= (getCourseCert == null) ? 0 : getCourseCert.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * A single nested mapper is created per Data.Mapper and reused by every map call.
       */
      final GetCourseCert.Mapper getCourseCertFieldMapper = new GetCourseCert.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback hands the nested object's reader to the shared GetCourseCert mapper.
        // Whatever readObject returns, including null, becomes Data's getCourseCert.
        final GetCourseCert getCourseCert = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetCourseCert>() {
          @Override
          public GetCourseCert read(ResponseReader reader) {
            return getCourseCertFieldMapper.map(reader);
          }
        });
        return new Data(getCourseCert);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @Nonnull String courseId;

    /**
     * The LinkedHashMap keeps insertion order, and transient leaves the map out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // The key must match the $courseId variable declared in the operation text.
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id is written straight from the field, not read back from valueMap.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }
}
