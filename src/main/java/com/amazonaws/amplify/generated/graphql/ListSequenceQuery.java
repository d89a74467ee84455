/*
 * Defines the GraphQL query listSequence, which takes one required courseId and returns a list of
 * records with 27 fields each, and converts responses to Java objects and back. A caller creates
 * the query through the constructor or through Builder. Both reject a null courseId and wrap it in
 * Variables, whose value map and marshaller supply the $courseId value sent with queryDocument. To
 * read a response, responseFieldMapper returns a Data.Mapper, which reads the listSequence list
 * and passes each item's reader to one shared ListSequence.Mapper. The marshallers walk the same
 * field tables in the other direction. Each $responseFields array is indexed by position during
 * both reading and writing, so its order must stay in step with the mappers, the marshallers and
 * the query text.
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
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import type.CustomType;

/**
 * The Query type parameters use Data for both the parsed result and the wrapped result, which is
 * why wrapData can hand its argument back unchanged.
 */
public final class ListSequenceQuery implements Query<ListSequenceQuery.Data, ListSequenceQuery.Data, ListSequenceQuery.Variables> {
  /**
   * The query text has one required variable of type ID. Every field it selects inside
   * listSequence has an entry at the same position in ListSequence.$responseFields, so adding or
   * removing a field here means editing that table, both mappers, the constructor, equals,
   * hashCode and toString together.
   */
  public static final String OPERATION_DEFINITION = "query ListSequence($courseId: ID!) {\n"
      + "  listSequence(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    beaconId\n"
      + "    mac_address\n"
      + "    uuid\n"
      + "    major\n"
      + "    minor\n"
      + "    latitude\n"
      + "    longitude\n"
      + "    altitude\n"
      + "    order\n"
      + "    display\n"
      + "    purpose\n"
      + "    checkpoint\n"
      + "    checkpointName\n"
      + "    cutOffTime\n"
      + "    nextCPCutOffTime\n"
      + "    slopeAngleFromLastCP\n"
      + "    slopeAngleToNextCP\n"
      + "    slopeDistanceFromLastCP\n"
      + "    slopeDistanceToNextCP\n"
      + "    accumulatedDistanceStartToST\n"
      + "    remainingDistanceSTToFinish\n"
      + "    elevationRemainingGain\n"
      + "    elevationGainMade\n"
      + "    elevationGainLoss\n"
      + "    checkInNotification\n"
      + "  }\n"
      + "}";

  /**
   * This holds the same text as OPERATION_DEFINITION. queryDocument returns this constant, so it
   * is the text the client sends.
   */
  public static final String QUERY_DOCUMENT = "query ListSequence($courseId: ID!) {\n"
      + "  listSequence(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    beaconId\n"
      + "    mac_address\n"
      + "    uuid\n"
      + "    major\n"
      + "    minor\n"
      + "    latitude\n"
      + "    longitude\n"
      + "    altitude\n"
      + "    order\n"
      + "    display\n"
      + "    purpose\n"
      + "    checkpoint\n"
      + "    checkpointName\n"
      + "    cutOffTime\n"
      + "    nextCPCutOffTime\n"
      + "    slopeAngleFromLastCP\n"
      + "    slopeAngleToNextCP\n"
      + "    slopeDistanceFromLastCP\n"
      + "    slopeDistanceToNextCP\n"
      + "    accumulatedDistanceStartToST\n"
      + "    remainingDistanceSTToFinish\n"
      + "    elevationRemainingGain\n"
      + "    elevationGainMade\n"
      + "    elevationGainLoss\n"
      + "    checkInNotification\n"
      + "  }\n"
      + "}";

  /**
   * A single shared instance whose name() is fixed, so every query object reports the same
   * operation name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListSequence";
    }
  };

  /**
   * Assigned once in the constructor and never replaced, so variables() returns the same object
   * for the life of the query.
   */
  private final ListSequenceQuery.Variables variables;

  /**
   * Each instance is bound to exactly one courseId. To query another course, create a new query
   * object.
   */
  public ListSequenceQuery(@Nonnull String courseId) {
    // The null check runs before Variables is built, so a null courseId fails here with the
    // message "courseId == null" instead of later when the variables are written.
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new ListSequenceQuery.Variables(courseId);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string that is independent of the variables. Keep it unchanged
    // unless the query text changes with it.
    return "6b1e9d08c63ad7d0c9ec631a8d10b606345d10f33f593e37a726a9e64a5e94b0";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public ListSequenceQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<ListSequenceQuery.Data> responseFieldMapper() {
    // A new mapper is returned on each call. Each mapper creates its own ListSequence.Mapper,
    // which it then reuses for every list item.
    return new ListSequenceQuery.Data.Mapper();
  }

  @Override
  public ListSequenceQuery.Data wrapData(ListSequenceQuery.Data data) {
    // No conversion is needed because the raw and wrapped data types are the same Data class.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The Builder constructor is package-private, so code outside this package gets a Builder only
   * through this method.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    @Nonnull
    private String courseId;

    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      // The setter does no check, so a null value is accepted here and rejected only in build.
      // Calling it again overwrites the earlier value.
      this.courseId = courseId;
      return this;
    }

    public ListSequenceQuery build() {
      // This check makes a forgotten or null courseId fail at build time, with the same message as
      // the constructor.
      Utils.checkNotNull(courseId, "courseId == null");
      return new ListSequenceQuery(courseId);
    }
  }

  /**
   * Holds the query's single input value in two forms: a typed field for callers, and a
   * name-to-value map plus a marshaller for the library.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String courseId;

    /**
     * A LinkedHashMap keeps insertion order. It is marked transient, so Java serialization skips
     * it, and its only entry is added in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // The map key "courseId" must match both the variable name in the query text and the
      // variableName in Data's argument map.
      this.valueMap.put("courseId", courseId);
    }

    @Nonnull
    public String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the same map, so callers cannot add or remove variables, but
      // the view reflects the map's current contents.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the value as a string under the name courseId, which satisfies the query's ID!
          // variable. Only this one field is written.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }

  /**
   * Holds the top-level query result, a single nullable list of ListSequence records.
   */
  public static class Data implements Operation.Data {
    /**
     * The single field entry marks listSequence as a nullable list. Its argument map says the
     * courseId argument takes its value from the operation variable named courseId instead of from
     * a literal value.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listSequence", "listSequence", new UnmodifiableMapBuilder<String, Object>(1)
        .put("courseId", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, since the field is declared nullable in $responseFields.
     */
    @Nullable
    final List<ListSequence> listSequence;

    /**
     * Caches the text built by the first toString call. Volatile makes a cached value written by
     * one thread visible to other threads.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash value and cannot mark "not yet
     * computed".
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListSequence> listSequence) {
      this.listSequence = listSequence;
    }

    @Nullable
    public List<ListSequence> listSequence() {
      return this.listSequence;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each list element is cast to ListSequence, so a list holding any other type would
          // throw ClassCastException here. Each item is written through its own marshaller.
          writer.writeList($responseFields[0], listSequence, new ResponseWriter.ListWriter() {

            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListSequence) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first use and reused afterwards. Two threads calling at the same
      // moment may each build it, but both produce the same text.
      if ($toString == null) {
        $toString = "Data{"
          + "listSequence=" + listSequence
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
        // Two Data objects are equal when both lists are null, or when the lists are equal by
        // List.equals, which compares elements in order using ListSequence.equals.
        return ((this.listSequence == null) ? (that.listSequence == null) : this.listSequence.equals(that.listSequence));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1 and multiplies by 1000003 before mixing in the field. With a null list, h is
        // 1 × 1000003 = 1000003, XORed with 0, so the result is 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (listSequence == null) ? 0 : listSequence.hashCode();
        $hashCode = h;
        // The flag is set after the value is stored, so a thread that sees the flag as true also
        // sees the finished hash through the volatile fields.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One mapper serves every item in the list. ListSequence.Mapper keeps no state between
       * calls, so reusing it is enough.
       */
      final ListSequence.Mapper listSequenceFieldMapper = new ListSequence.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the listSequence field as a list. Each element is read as a nested object and
        // handed to listSequenceFieldMapper with a reader scoped to that element.
        final List<ListSequence> listSequence = reader.readList($responseFields[0], new ResponseReader.ListReader<ListSequence>() {
          @Override
          public ListSequence read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ListSequence>() {
              @Override
              public ListSequence read(ResponseReader reader) {
                return listSequenceFieldMapper.map(reader);
              }
            });
          }
        });

        // The list from readList goes into Data as-is, with no sorting or filtering.
        return new Data(listSequence);
      }
    }
  }

  /**
   * One record in the listSequence result, with all 27 selected fields held as final values.
   */
  public static class ListSequence {
    /**
     * Positions 0 to 26 follow the order of the query text. The marshaller and the Mapper both
     * index this array by number, so inserting an entry shifts every later index in both. Entries
     * whose fourth argument is false (__typename, _id, beaconId, order) are required; all others
     * are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("mac_address", "mac_address", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("uuid", "uuid", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("major", "major", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("minor", "minor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("altitude", "altitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("order", "order", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("display", "display", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("purpose", "purpose", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("checkpoint", "checkpoint", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("checkpointName", "checkpointName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("cutOffTime", "cutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("nextCPCutOffTime", "nextCPCutOffTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("slopeAngleFromLastCP", "slopeAngleFromLastCP", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("slopeAngleToNextCP", "slopeAngleToNextCP", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("slopeDistanceFromLastCP", "slopeDistanceFromLastCP", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("slopeDistanceToNextCP", "slopeDistanceToNextCP", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("accumulatedDistanceStartToST", "accumulatedDistanceStartToST", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("remainingDistanceSTToFinish", "remainingDistanceSTToFinish", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("elevationRemainingGain", "elevationRemainingGain", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("elevationGainMade", "elevationGainMade", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("elevationGainLoss", "elevationGainLoss", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("checkInNotification", "checkInNotification", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The first three fields are the only object fields that are non-null, because the constructor
     * rejects null for them.
     */
    @Nonnull
    final String __typename;

    @Nonnull
    final String _id;

    @Nonnull
    final String beaconId;

    @Nullable
    final String mac_address;

    @Nullable
    final String uuid;

    @Nullable
    final String major;

    @Nullable
    final String minor;

    @Nullable
    final Double latitude;

    @Nullable
    final Double longitude;

    @Nullable
    final Double altitude;

    /**
     * The only primitive field, matching the required order entry in the field table. It has no
     * null state, so it is compared with == and hashed as the raw int.
     */
    final int order;

    @Nullable
    final Boolean display;

    @Nullable
    final String purpose;

    /**
     * These Integer fields are boxed, unlike order, because their table entries allow null.
     */
    @Nullable
    final Integer checkpoint;

    @Nullable
    final String checkpointName;

    @Nullable
    final Integer cutOffTime;

    @Nullable
    final Integer nextCPCutOffTime;

    @Nullable
    final Double slopeAngleFromLastCP;

    @Nullable
    final Double slopeAngleToNextCP;

    @Nullable
    final Double slopeDistanceFromLastCP;

    @Nullable
    final Double slopeDistanceToNextCP;

    @Nullable
    final Double accumulatedDistanceStartToST;

    @Nullable
    final Double remainingDistanceSTToFinish;

    @Nullable
    final Double elevationRemainingGain;

    @Nullable
    final Double elevationGainMade;

    @Nullable
    final Double elevationGainLoss;

    @Nullable
    final String checkInNotification;

    /**
     * These are the same lazy caches as in Data. They rely on every field being final, so each
     * cached value matches the object's contents.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The parameter order matches the field table and the Mapper's single constructor call. Two
     * adjacent parameters of the same type can be swapped silently, so the order must be kept when
     * editing.
     */
    public ListSequence(@Nonnull String __typename, @Nonnull String _id, @Nonnull String beaconId,
        @Nullable String mac_address, @Nullable String uuid, @Nullable String major,
        @Nullable String minor, @Nullable Double latitude, @Nullable Double longitude,
        @Nullable Double altitude, int order, @Nullable Boolean display, @Nullable String purpose,
        @Nullable Integer checkpoint, @Nullable String checkpointName, @Nullable Integer cutOffTime,
        @Nullable Integer nextCPCutOffTime, @Nullable Double slopeAngleFromLastCP,
        @Nullable Double slopeAngleToNextCP, @Nullable Double slopeDistanceFromLastCP,
        @Nullable Double slopeDistanceToNextCP, @Nullable Double accumulatedDistanceStartToST,
        @Nullable Double remainingDistanceSTToFinish, @Nullable Double elevationRemainingGain,
        @Nullable Double elevationGainMade, @Nullable Double elevationGainLoss,
        @Nullable String checkInNotification) {
      // Checks the three required values in order. The first null among __typename, _id and
      // beaconId throws with that field's name in the message, and the object is never created.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.beaconId = Utils.checkNotNull(beaconId, "beaconId == null");
      // Optional values are stored without any check, and null is kept as null.
      this.mac_address = mac_address;
      this.uuid = uuid;
      this.major = major;
      this.minor = minor;
      this.latitude = latitude;
      this.longitude = longitude;
      this.altitude = altitude;
      // The order value arrives as an int, so a missing value cannot reach this line; it fails
      // earlier, during unboxing in the Mapper.
      this.order = order;
      this.display = display;
      this.purpose = purpose;
      this.checkpoint = checkpoint;
      this.checkpointName = checkpointName;
      this.cutOffTime = cutOffTime;
      this.nextCPCutOffTime = nextCPCutOffTime;
      this.slopeAngleFromLastCP = slopeAngleFromLastCP;
      this.slopeAngleToNextCP = slopeAngleToNextCP;
      this.slopeDistanceFromLastCP = slopeDistanceFromLastCP;
      this.slopeDistanceToNextCP = slopeDistanceToNextCP;
      this.accumulatedDistanceStartToST = accumulatedDistanceStartToST;
      this.remainingDistanceSTToFinish = remainingDistanceSTToFinish;
      this.elevationRemainingGain = elevationRemainingGain;
      this.elevationGainMade = elevationGainMade;
      this.elevationGainLoss = elevationGainLoss;
      this.checkInNotification = checkInNotification;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String _id() {
      return this._id;
    }

    @Nonnull
    public String beaconId() {
      return this.beaconId;
    }

    @Nullable
    public String mac_address() {
      return this.mac_address;
    }

    @Nullable
    public String uuid() {
      return this.uuid;
    }

    @Nullable
    public String major() {
      return this.major;
    }

    @Nullable
    public String minor() {
      return this.minor;
    }

    @Nullable
    public Double latitude() {
      return this.latitude;
    }

    @Nullable
    public Double longitude() {
      return this.longitude;
    }

    @Nullable
    public Double altitude() {
      return this.altitude;
    }

    public int order() {
      return this.order;
    }

    @Nullable
    public Boolean display() {
      return this.display;
    }

    @Nullable
    public String purpose() {
      return this.purpose;
    }

    @Nullable
    public Integer checkpoint() {
      return this.checkpoint;
    }

    @Nullable
    public String checkpointName() {
      return this.checkpointName;
    }

    @Nullable
    public Integer cutOffTime() {
      return this.cutOffTime;
    }

    @Nullable
    public Integer nextCPCutOffTime() {
      return this.nextCPCutOffTime;
    }

    @Nullable
    public Double slopeAngleFromLastCP() {
      return this.slopeAngleFromLastCP;
    }

    @Nullable
    public Double slopeAngleToNextCP() {
      return this.slopeAngleToNextCP;
    }

    @Nullable
    public Double slopeDistanceFromLastCP() {
      return this.slopeDistanceFromLastCP;
    }

    @Nullable
    public Double slopeDistanceToNextCP() {
      return this.slopeDistanceToNextCP;
    }

    @Nullable
    public Double accumulatedDistanceStartToST() {
      return this.accumulatedDistanceStartToST;
    }

    @Nullable
    public Double remainingDistanceSTToFinish() {
      return this.remainingDistanceSTToFinish;
    }

    @Nullable
    public Double elevationRemainingGain() {
      return this.elevationRemainingGain;
    }

    @Nullable
    public Double elevationGainMade() {
      return this.elevationGainMade;
    }

    @Nullable
    public Double elevationGainLoss() {
      return this.elevationGainLoss;
    }

    @Nullable
    public String checkInNotification() {
      return this.checkInNotification;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // _id and beaconId are declared with CustomType.ID, so they must be written through the
          // custom-type path with the entry cast to CustomTypeField. A plain string write would
          // bypass the custom type's adapter.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], beaconId);
          writer.writeString($responseFields[3], mac_address);
          writer.writeString($responseFields[4], uuid);
          writer.writeString($responseFields[5], major);
          writer.writeString($responseFields[6], minor);
          writer.writeDouble($responseFields[7], latitude);
          writer.writeDouble($responseFields[8], longitude);
          writer.writeDouble($responseFields[9], altitude);
          // Here the primitive order is boxed to an Integer to match the writer's parameter.
          writer.writeInt($responseFields[10], order);
          writer.writeBoolean($responseFields[11], display);
          writer.writeString($responseFields[12], purpose);
          // checkpoint is passed as a possibly-null Integer, so a null value is written as an
          // absent value, not as zero.
          writer.writeInt($responseFields[13], checkpoint);
          writer.writeString($responseFields[14], checkpointName);
          writer.writeInt($responseFields[15], cutOffTime);
          writer.writeInt($responseFields[16], nextCPCutOffTime);
          writer.writeDouble($responseFields[17], slopeAngleFromLastCP);
          writer.writeDouble($responseFields[18], slopeAngleToNextCP);
          writer.writeDouble($responseFields[19], slopeDistanceFromLastCP);
          writer.writeDouble($responseFields[20], slopeDistanceToNextCP);
          writer.writeDouble($responseFields[21], accumulatedDistanceStartToST);
          writer.writeDouble($responseFields[22], remainingDistanceSTToFinish);
          writer.writeDouble($responseFields[23], elevationRemainingGain);
          writer.writeDouble($responseFields[24], elevationGainMade);
          writer.writeDouble($responseFields[25], elevationGainLoss);
          writer.writeString($responseFields[26], checkInNotification);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // All 27 fields are listed in table order. Null optionals appear as the text "null".
        $toString = "ListSequence{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "beaconId=" + beaconId + ", "
          + "mac_address=" + mac_address + ", "
          + "uuid=" + uuid + ", "
          + "major=" + major + ", "
          + "minor=" + minor + ", "
          + "latitude=" + latitude + ", "
          + "longitude=" + longitude + ", "
          + "altitude=" + altitude + ", "
          + "order=" + order + ", "
          + "display=" + display + ", "
          + "purpose=" + purpose + ", "
          + "checkpoint=" + checkpoint + ", "
          + "checkpointName=" + checkpointName + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "nextCPCutOffTime=" + nextCPCutOffTime + ", "
          + "slopeAngleFromLastCP=" + slopeAngleFromLastCP + ", "
          + "slopeAngleToNextCP=" + slopeAngleToNextCP + ", "
          + "slopeDistanceFromLastCP=" + slopeDistanceFromLastCP + ", "
          + "slopeDistanceToNextCP=" + slopeDistanceToNextCP + ", "
          + "accumulatedDistanceStartToST=" + accumulatedDistanceStartToST + ", "
          + "remainingDistanceSTToFinish=" + remainingDistanceSTToFinish + ", "
          + "elevationRemainingGain=" + elevationRemainingGain + ", "
          + "elevationGainMade=" + elevationGainMade + ", "
          + "elevationGainLoss=" + elevationGainLoss + ", "
          + "checkInNotification=" + checkInNotification
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListSequence) {
        ListSequence that = (ListSequence) o;
        // Required fields are compared directly because they are never null. Each optional field
        // counts as equal when both sides are null or when equals holds, and order uses ==.
        // Double.equals compares bit patterns, so two NaN values are equal while 0.0 and -0.0 are
        // not, which is consistent with Double.hashCode in hashCode.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && this.beaconId.equals(that.beaconId)
         && ((this.mac_address == null) ? (that.mac_address == null) : this.mac_address.equals(that.mac_address))
         && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid))
         && ((this.major == null) ? (that.major == null) : this.major.equals(that.major))
         && ((this.minor == null) ? (that.minor == null) : this.minor.equals(that.minor))
         && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
         && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
         && ((this.altitude == null) ? (that.altitude == null) : this.altitude.equals(that.altitude))
         && this.order == that.order
         && ((this.display == null) ? (that.display == null) : this.display.equals(that.display))
         && ((this.purpose == null) ? (that.purpose == null) : this.purpose.equals(that.purpose))
         && ((this.checkpoint == null) ? (that.checkpoint == null) : this.checkpoint.equals(that.checkpoint))
         && ((this.checkpointName == null) ? (that.checkpointName == null) : this.checkpointName.equals(that.checkpointName))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.nextCPCutOffTime == null) ? (that.nextCPCutOffTime == null) : this.nextCPCutOffTime.equals(that.nextCPCutOffTime))
         && ((this.slopeAngleFromLastCP == null) ? (that.slopeAngleFromLastCP == null) : this.slopeAngleFromLastCP.equals(that.slopeAngleFromLastCP))
         && ((this.slopeAngleToNextCP == null) ? (that.slopeAngleToNextCP == null) : this.slopeAngleToNextCP.equals(that.slopeAngleToNextCP))
         && ((this.slopeDistanceFromLastCP == null) ? (that.slopeDistanceFromLastCP == null) : this.slopeDistanceFromLastCP.equals(that.slopeDistanceFromLastCP))
         && ((this.slopeDistanceToNextCP == null) ? (that.slopeDistanceToNextCP == null) : this.slopeDistanceToNextCP.equals(that.slopeDistanceToNextCP))
         && ((this.accumulatedDistanceStartToST == null) ? (that.accumulatedDistanceStartToST == null) : this.accumulatedDistanceStartToST.equals(that.accumulatedDistanceStartToST))
         && ((this.remainingDistanceSTToFinish == null) ? (that.remainingDistanceSTToFinish == null) : this.remainingDistanceSTToFinish.equals(that.remainingDistanceSTToFinish))
         && ((this.elevationRemainingGain == null) ? (that.elevationRemainingGain == null) : this.elevationRemainingGain.equals(that.elevationRemainingGain))
         && ((this.elevationGainMade == null) ? (that.elevationGainMade == null) : this.elevationGainMade.equals(that.elevationGainMade))
         && ((this.elevationGainLoss == null) ? (that.elevationGainLoss == null) : this.elevationGainLoss.equals(that.elevationGainLoss))
         && ((this.checkInNotification == null) ? (that.checkInNotification == null) : this.checkInNotification.equals(that.checkInNotification));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each of the 27 fields is mixed in, in the same order, by multiplying by 1000003 and then
        // XORing in the field's hash. Null optionals add 0. Because multiplication comes first,
        // fields at different positions affect the result differently.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= beaconId.hashCode();
        h *= 1000003;
        h ^= (mac_address == null) ? 0 : mac_address.hashCode();
        h *= 1000003;
        h ^= (uuid == null) ? 0 : uuid.hashCode();
        h *= 1000003;
        h ^= (major == null) ? 0 : major.hashCode();
        h *= 1000003;
        h ^= (minor == null) ? 0 : minor.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (altitude == null) ? 0 : altitude.hashCode();
        h *= 1000003;
        // The raw int is XORed in directly. For example, order 5 changes only the low bits of h,
        // by XOR with 5.
        h ^= order;
        h *= 1000003;
        h ^= (display == null) ? 0 : display.hashCode();
        h *= 1000003;
        h ^= (purpose == null) ? 0 : purpose.hashCode();
        h *= 1000003;
        h ^= (checkpoint == null) ? 0 : checkpoint.hashCode();
        h *= 1000003;
        h ^= (checkpointName == null) ? 0 : checkpointName.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (nextCPCutOffTime == null) ? 0 : nextCPCutOffTime.hashCode();
        h *= 1000003;
        h ^= (slopeAngleFromLastCP == null) ? 0 : slopeAngleFromLastCP.hashCode();
        h *= 1000003;
        h ^= (slopeAngleToNextCP == null) ? 0 : slopeAngleToNextCP.hashCode();
        h *= 1000003;
        h ^= (slopeDistanceFromLastCP == null) ? 0 : slopeDistanceFromLastCP.hashCode();
        h *= 1000003;
        h ^= (slopeDistanceToNextCP == null) ? 0 : slopeDistanceToNextCP.hashCode();
        h *= 1000003;
        h ^= (accumulatedDistanceStartToST == null) ? 0 : accumulatedDistanceStartToST.hashCode();
        h *= 1000003;
        h ^= (remainingDistanceSTToFinish == null) ? 0 : remainingDistanceSTToFinish.hashCode();
        h *= 1000003;
        h ^= (elevationRemainingGain == null) ? 0 : elevationRemainingGain.hashCode();
        h *= 1000003;
        h ^= (elevationGainMade == null) ? 0 : elevationGainMade.hashCode();
        h *= 1000003;
        h ^= (elevationGainLoss == null) ? 0 : elevationGainLoss.hashCode();
        h *= 1000003;
        h ^= (checkInNotification == null) ? 0 : checkInNotification.hashCode();
        $hashCode = h;
        // The memo flag is written only after $hashCode, so readers never return the default 0 by
        // mistake.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ListSequence> {
      /**
       * Reads every field in table order from the reader for one list item, then builds the record
       * in a single constructor call.
       */
      @Override
      public ListSequence map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The custom-type reads return the value already converted for CustomType.ID. That value
        // is stored as a String here, so the scalar adapter for ID must produce strings.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String mac_address = reader.readString($responseFields[3]);
        final String uuid = reader.readString($responseFields[4]);
        final String major = reader.readString($responseFields[5]);
        final String minor = reader.readString($responseFields[6]);
        final Double latitude = reader.readDouble($responseFields[7]);
        final Double longitude = reader.readDouble($responseFields[8]);
        final Double altitude = reader.readDouble($responseFields[9]);
        // readInt returns an Integer, and assigning it to an int unboxes it, so a null order in
        // the response throws NullPointerException here.
        final int order = reader.readInt($responseFields[10]);
        final Boolean display = reader.readBoolean($responseFields[11]);
        final String purpose = reader.readString($responseFields[12]);
        // The same read for checkpoint keeps the Integer boxed, so a null value stays null.
        final Integer checkpoint = reader.readInt($responseFields[13]);
        final String checkpointName = reader.readString($responseFields[14]);
        final Integer cutOffTime = reader.readInt($responseFields[15]);
        final Integer nextCPCutOffTime = reader.readInt($responseFields[16]);
        final Double slopeAngleFromLastCP = reader.readDouble($responseFields[17]);
        final Double slopeAngleToNextCP = reader.readDouble($responseFields[18]);
        final Double slopeDistanceFromLastCP = reader.readDouble($responseFields[19]);
        final Double slopeDistanceToNextCP = reader.readDouble($responseFields[20]);
        final Double accumulatedDistanceStartToST = reader.readDouble($responseFields[21]);
        final Double remainingDistanceSTToFinish = reader.readDouble($responseFields[22]);
        final Double elevationRemainingGain = reader.readDouble($responseFields[23]);
        final Double elevationGainMade = reader.readDouble($responseFields[24]);
        final Double elevationGainLoss = reader.readDouble($responseFields[25]);
        final String checkInNotification = reader.readString($responseFields[26]);
        // The constructor rejects a null __typename, _id or beaconId read above, so a response
        // missing any of them fails while that item is being mapped.
        return new ListSequence(__typename, _id, beaconId, mac_address, uuid, major, minor, latitude, longitude, altitude, order, display, purpose, checkpoint, checkpointName, cutOffTime, nextCPCutOffTime, slopeAngleFromLastCP, slopeAngleToNextCP, slopeDistanceFromLastCP, slopeDistanceToNextCP, accumulatedDistanceStartToST, remainingDistanceSTToFinish, elevationRemainingGain, elevationGainMade, elevationGainLoss, checkInNotification);
      }
    }
  }
}
