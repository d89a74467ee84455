/*
 * Describes a GraphQL query that takes a required courseId and returns a list of registrations,
 * each with a nested user, a first check-in, times and a status, and converts that response to and
 * from Java value objects. Callers build it through the constructor or Builder, which wrap
 * courseId in Variables. Data.Mapper reads the list and passes each item to ListRegister.Mapper,
 * which delegates to User.Mapper and FirstCheckIn.Mapper; each marshaller walks the same tree back
 * out. Mappers and marshallers both index each class's static $responseFields array by position,
 * so that order is state they share.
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
import type.RacerStatusType;

/**
 * Implements Query with Data as both the parsed type and the wrapped result type, so no conversion
 * step sits between parsing and the caller.
 */
public final class ListRegisterForPreStartQuery implements Query<ListRegisterForPreStartQuery.Data, ListRegisterForPreStartQuery.Data, ListRegisterForPreStartQuery.Variables> {
  /**
   * Holds the same text as QUERY_DOCUMENT; the courseId variable is declared non-null (ID!), which
   * matches the null checks in the constructor and Builder.
   */
  public static final String OPERATION_DEFINITION = "query ListRegisterForPreStart($courseId: ID!) {\n"
      + "  listRegister(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    user {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      nickname\n"
      + "      firstName\n"
      + "      lastName\n"
      + "      profilePicture\n"
      + "    }\n"
      + "    bibNumber\n"
      + "    genderAgeGroup\n"
      + "    firstCheckIn {\n"
      + "      __typename\n"
      + "      checkInTime\n"
      + "    }\n"
      + "    startTime\n"
      + "    cutOffTime\n"
      + "    racerStatus\n"
      + "  }\n"
      + "}";

  /**
   * Returned by queryDocument(); a field listed in one of the $responseFields arrays below but
   * dropped from this selection would be absent from the responses the mappers read.
   */
  public static final String QUERY_DOCUMENT = "query ListRegisterForPreStart($courseId: ID!) {\n"
      + "  listRegister(courseId: $courseId) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    user {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      nickname\n"
      + "      firstName\n"
      + "      lastName\n"
      + "      profilePicture\n"
      + "    }\n"
      + "    bibNumber\n"
      + "    genderAgeGroup\n"
      + "    firstCheckIn {\n"
      + "      __typename\n"
      + "      checkInTime\n"
      + "    }\n"
      + "    startTime\n"
      + "    cutOffTime\n"
      + "    racerStatus\n"
      + "  }\n"
      + "}";

  /**
   * One shared instance; name() hands out this same object on every call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListRegisterForPreStart";
    }
  };

  private final ListRegisterForPreStartQuery.Variables variables;

  /**
   * Rejects a null courseId before any Variables object exists, so every query instance carries a
   * course id; Utils.checkNotNull throws with the given message.
   */
  public ListRegisterForPreStartQuery(@Nonnull String courseId) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new ListRegisterForPreStartQuery.Variables(courseId);
  }

  /**
   * Returns a fixed identifier that does not depend on courseId, so all instances of this query
   * report the same value.
   */
  @Override
  public String operationId() {
    return "ac4b6b2d807e4cdd40ba586259af794d4553abdfe85c95ace92d20db8d0a6b2f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is already the final result type, so the parsed object is returned unchanged.
   */
  @Override
  public ListRegisterForPreStartQuery.Data wrapData(ListRegisterForPreStartQuery.Data data) {
    return data;
  }

  @Override
  public ListRegisterForPreStartQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a fresh mapper on each call; the mappers keep only child mapper instances, so nothing
   * from one response carries over to the next.
   */
  @Override
  public ResponseFieldMapper<ListRegisterForPreStartQuery.Data> responseFieldMapper() {
    return new ListRegisterForPreStartQuery.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Alternative to the constructor for callers that prefer setting courseId by name.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The courseId field stays null until courseId(...) is called; build() is where a missing value
   * is caught.
   */
  public static final class Builder {
    private @Nonnull String courseId;

    Builder() {
    }

    /**
     * Stores the value without checking it and returns this builder for chaining; a null passed
     * here is rejected later, by build().
     */
    public ListRegisterForPreStartQuery.Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    /**
     * Throws from Utils.checkNotNull when courseId was never set or was set to null.
     */
    public ListRegisterForPreStartQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new ListRegisterForPreStartQuery(courseId);
    }
  }

  /**
   * Root of the response: holds the listRegister list, which may be null as a whole.
   */
  public static class Data implements Operation.Data {
    /**
     * Single entry describing listRegister as an optional list whose courseId argument is taken
     * from the operation variable of that name rather than a literal; both the mapper and the
     * marshaller use index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listRegister", "listRegister", new UnmodifiableMapBuilder<String, Object>(1)
        .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nullable List<ListRegisterForPreStartQuery.ListRegister> listRegister;

    /**
     * Caches the toString text; volatile makes a string built by one thread visible to others, and
     * a race only means the same text is built twice.
     */
    private volatile String $toString;

    /**
     * $hashCode is written before $hashCodeMemoized is set; since both are volatile, a thread that
     * sees the flag true also sees the finished value.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListRegisterForPreStartQuery.ListRegister> listRegister) {
      this.listRegister = listRegister;
    }

    public @Nullable List<ListRegisterForPreStartQuery.ListRegister> listRegister() {
      return this.listRegister;
    }

    /**
     * Writes listRegister back out under field 0, turning each element into that element's own
     * marshaller so the nesting is preserved.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], listRegister, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              // The cast relies on every element being a ListRegister, which the constructor's
              // List<ListRegister> parameter type requires.
              listItemWriter.writeObject(((ListRegisterForPreStartQuery.ListRegister) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; the text embeds the list's own toString.
      if ($toString == null) {
        $toString = "Data{"
          + "listRegister=" + listRegister
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListRegisterForPreStartQuery.Data) {
        ListRegisterForPreStartQuery.Data that = (ListRegisterForPreStartQuery.Data) o;
        // Null-safe: two Data objects whose lists are both null are equal; otherwise List.equals
        // decides.
        return ((this.listRegister == null) ? (that.listRegister == null) : this.listRegister.equals(that.listRegister));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes in the single field with the 1000003 multiplier; for a null list h goes 1, then 1 *
      // 1000003 = 1000003, then 1000003 ^ 0 = 1000003, so every Data with a null list hashes to
      // 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (listRegister == null) ? 0 : listRegister.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One ListRegister.Mapper is created per Data.Mapper and reused for every element of the list.
     */
    public static final class Mapper implements ResponseFieldMapper<ListRegisterForPreStartQuery.Data> {
      final ListRegisterForPreStartQuery.ListRegister.Mapper listRegisterFieldMapper = new ListRegisterForPreStartQuery.ListRegister.Mapper();

      @Override
      public ListRegisterForPreStartQuery.Data map(ResponseReader reader) {
        // Reads field 0 as a list and, for each element, opens it as an object and delegates to
        // listRegisterFieldMapper, so entries are parsed in list order.
        final List<ListRegisterForPreStartQuery.ListRegister> listRegister = reader.readList($responseFields[0], new ResponseReader.ListReader<ListRegisterForPreStartQuery.ListRegister>() {
          @Override
          public ListRegisterForPreStartQuery.ListRegister read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListRegisterForPreStartQuery.ListRegister>() {
              @Override
              public ListRegisterForPreStartQuery.ListRegister read(ResponseReader reader) {
                return listRegisterFieldMapper.map(reader);
              }
            });
          }
        });
        return new ListRegisterForPreStartQuery.Data(listRegister);
      }
    }
  }

  /**
   * One registration entry; only __typename and _id are required, and every other field may be
   * null.
   */
  public static class ListRegister {
    /**
     * Order is fixed: indexes 1, 6 and 7 are custom-type fields and are cast to
     * ResponseField.CustomTypeField in the mapper and the marshaller, so moving an entry would
     * make those casts throw ClassCastException.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("firstCheckIn", "firstCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable User user;

    final @Nullable String bibNumber;

    final @Nullable String genderAgeGroup;

    final @Nullable FirstCheckIn firstCheckIn;

    /**
     * AWSDATETIME values are kept as the raw String read from the response; no date parsing
     * happens in this class.
     */
    final @Nullable String startTime;

    final @Nullable String cutOffTime;

    /**
     * Converted from the response string in the mapper and back to a string via name() in the
     * marshaller.
     */
    final @Nullable RacerStatusType racerStatus;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListRegister(@Nonnull String __typename, @Nonnull String _id, @Nullable User user,
        @Nullable String bibNumber, @Nullable String genderAgeGroup,
        @Nullable FirstCheckIn firstCheckIn, @Nullable String startTime,
        @Nullable String cutOffTime, @Nullable RacerStatusType racerStatus) {
      // Only the two required fields are checked; a null __typename or _id throws here, so a
      // partial entry is never built.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.user = user;
      this.bibNumber = bibNumber;
      this.genderAgeGroup = genderAgeGroup;
      this.firstCheckIn = firstCheckIn;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable User user() {
      return this.user;
    }

    public @Nullable String bibNumber() {
      return this.bibNumber;
    }

    public @Nullable String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    public @Nullable FirstCheckIn firstCheckIn() {
      return this.firstCheckIn;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String cutOffTime() {
      return this.cutOffTime;
    }

    public @Nullable RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    /**
     * Writes the fields in $responseFields order; user and firstCheckIn pass their own marshaller,
     * or null when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[3], bibNumber);
          writer.writeString($responseFields[4], genderAgeGroup);
          writer.writeObject($responseFields[5], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], cutOffTime);
          // Writes the status by name(), the same string the mapper hands to
          // RacerStatusType.valueOf, so writing and then reading gives back the same value.
          writer.writeString($responseFields[8], racerStatus != null ? racerStatus.name() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built once from all nine fields and reused; nested user and firstCheckIn contribute
        // their own cached toString text.
        $toString = "ListRegister{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "user=" + user + ", "
          + "bibNumber=" + bibNumber + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "firstCheckIn=" + firstCheckIn + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListRegisterForPreStartQuery.ListRegister) {
        ListRegisterForPreStartQuery.ListRegister that = (ListRegisterForPreStartQuery.ListRegister) o;
        // __typename and _id are compared directly because the constructor guarantees they are
        // non-null; each optional field counts as equal when both sides are null.
        return ((this.__typename.equals(that.__typename)) && (this._id.equals(that._id)))
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.firstCheckIn == null) ? (that.firstCheckIn == null) : this.firstCheckIn.equals(that.firstCheckIn))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and then XORs one field's hash, with nulls contributing 0,
      // so field order affects the result; int overflow simply wraps. The same nine fields as
      // equals() are used, so equal entries hash alike.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this._id.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (firstCheckIn == null) ? 0 : firstCheckIn.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one child mapper each for user and firstCheckIn, reused for every entry this mapper
     * parses.
     */
    public static final class Mapper implements ResponseFieldMapper<ListRegisterForPreStartQuery.ListRegister> {
      final ListRegisterForPreStartQuery.User.Mapper userFieldMapper = new ListRegisterForPreStartQuery.User.Mapper();

      final ListRegisterForPreStartQuery.FirstCheckIn.Mapper firstCheckInFieldMapper = new ListRegisterForPreStartQuery.FirstCheckIn.Mapper();

      @Override
      public ListRegisterForPreStartQuery.ListRegister map(ResponseReader reader) {
        // Reads the fields in $responseFields order; the index passed to each call must match that
        // field's entry.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // user is read as a nested object and handed to userFieldMapper, which builds the User
        // from the nested reader.
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String bibNumber = reader.readString($responseFields[3]);
        final String genderAgeGroup = reader.readString($responseFields[4]);
        // Same pattern as user: the nested object is handed to firstCheckInFieldMapper.
        final FirstCheckIn firstCheckIn = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<FirstCheckIn>() {
          @Override
          public FirstCheckIn read(ResponseReader reader) {
            return firstCheckInFieldMapper.map(reader);
          }
        });
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        final String racerStatus = reader.readString($responseFields[8]);
        // A null status string stays null instead of being passed to RacerStatusType.valueOf; a
        // non-null string must match a RacerStatusType name.
        return new ListRegisterForPreStartQuery.ListRegister(__typename, _id, user, bibNumber, genderAgeGroup, firstCheckIn, startTime, cutOffTime, racerStatus != null ? RacerStatusType.valueOf(racerStatus) : null);
      }
    }
  }

  /**
   * Participant details nested under each registration; only __typename and _id are required.
   */
  public static class User {
    /**
     * Index 1 is the only custom-type entry and is cast accordingly in the mapper and the
     * marshaller; the other five are plain strings.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nonnull String _id;

    final @Nullable String nickname;

    final @Nullable String firstName;

    final @Nullable String lastName;

    final @Nullable String profilePicture;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String firstName, @Nullable String lastName,
        @Nullable String profilePicture) {
      // A null __typename or _id throws here; the four name and picture fields are stored as
      // given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.firstName = firstName;
      this.lastName = lastName;
      this.profilePicture = profilePicture;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String nickname() {
      return this.nickname;
    }

    public @Nullable String firstName() {
      return this.firstName;
    }

    public @Nullable String lastName() {
      return this.lastName;
    }

    public @Nullable String profilePicture() {
      return this.profilePicture;
    }

    /**
     * Writes all six fields in array order; _id goes through writeCustom because its entry is an
     * ID custom type.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], nickname);
          writer.writeString($responseFields[3], firstName);
          writer.writeString($responseFields[4], lastName);
          writer.writeString($responseFields[5], profilePicture);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused; the fields are final, so the cached text reflects the
      // constructor arguments.
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "nickname=" + nickname + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName + ", "
          + "profilePicture=" + profilePicture
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListRegisterForPreStartQuery.User) {
        ListRegisterForPreStartQuery.User that = (ListRegisterForPreStartQuery.User) o;
        // Required fields are compared directly; each optional field counts as equal when both
        // sides are null.
        return ((this.__typename.equals(that.__typename)) && (this._id.equals(that._id)))
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme over the six fields that equals() compares, with nulls
      // contributing 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this._id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        h *= 1000003;
        h ^= (profilePicture == null) ? 0 : profilePicture.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state: it reads six fields by index and builds a User, whose constructor throws if
     * __typename or _id came back null.
     */
    public static final class Mapper implements ResponseFieldMapper<ListRegisterForPreStartQuery.User> {
      @Override
      public ListRegisterForPreStartQuery.User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String firstName = reader.readString($responseFields[3]);
        final String lastName = reader.readString($responseFields[4]);
        final String profilePicture = reader.readString($responseFields[5]);
        return new ListRegisterForPreStartQuery.User(__typename, _id, nickname, firstName, lastName, profilePicture);
      }
    }
  }

  /**
   * Holds the time of the first check-in; __typename is required and checkInTime may be null.
   */
  public static class FirstCheckIn {
    /**
     * Index 1 is a custom AWSDATETIME field and is cast to ResponseField.CustomTypeField wherever
     * it is read or written.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    final @Nonnull String __typename;

    final @Nullable String checkInTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FirstCheckIn(@Nonnull String __typename, @Nullable String checkInTime) {
      // Only __typename is checked; a null checkInTime is accepted.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.checkInTime = checkInTime;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable String checkInTime() {
      return this.checkInTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // checkInTime goes through writeCustom because its entry is a custom type, matching
          // readCustomType in the mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], checkInTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FirstCheckIn{"
          + "__typename=" + __typename + ", "
          + "checkInTime=" + checkInTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListRegisterForPreStartQuery.FirstCheckIn) {
        ListRegisterForPreStartQuery.FirstCheckIn that = (ListRegisterForPreStartQuery.FirstCheckIn) o;
        // Equal when the type names match and both times are null or equal.
        return (this.__typename.equals(that.__typename))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For a __typename hash t and a null checkInTime: h = 1, then 1000003, then 1000003 ^ t,
      // then (1000003 ^ t) * 1000003, then that value ^ 0, so even a missing time still changes h
      // through the final multiply.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ListRegisterForPreStartQuery.FirstCheckIn> {
      @Override
      public ListRegisterForPreStartQuery.FirstCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // checkInTime is read as a custom AWSDATETIME field and kept as a String.
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new ListRegisterForPreStartQuery.FirstCheckIn(__typename, checkInTime);
      }
    }
  }

  /**
   * Holds the single courseId variable in two forms: the field for typed access and valueMap for
   * generic serialization.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, and transient keeps the map out of Java serialization;
     * courseId is its only key.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final @Nonnull String courseId;

    Variables(@Nonnull String courseId) {
      this.courseId = courseId;
      // The map is filled once here; no other method writes to it.
      this.valueMap.put("courseId", courseId);
    }

    public @Nonnull String courseId() {
      return courseId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a plain string, although the query text declares the variable as ID!.
          writer.writeString("courseId", courseId);
        }
      };
    }
  }
}
