/*
 * Builds one GraphQL read that fetches a single registration by its registerId and turns the JSON
 * reply into Java objects with final fields, through the Apollo runtime. A caller creates the
 * query with the constructor or the Builder, which stores the id in Variables; the runtime sends
 * queryDocument together with the output of Variables.marshaller, then calls responseFieldMapper
 * to parse the reply. Parsing runs top-down: Data.Mapper reads getRegister, GetRegister.Mapper
 * reads its scalars and hands nested objects to the User, LastCheckIn, CourseCert and
 * CheckpointSummary mappers, and CheckpointSummary.Mapper hands each trails entry to Trail.Mapper.
 * Each result class also has a marshaller that writes its fields back by the same indices, plus
 * equals, hashCode and toString built from its fields, with hashCode and toString cached after
 * first use.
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
 * Both result type parameters are Data, so wrapData can return the parsed value unchanged; the
 * third parameter ties the query to its Variables class.
 */
public final class FetchLeaderboardByRegisterIdQuery implements Query<FetchLeaderboardByRegisterIdQuery.Data, FetchLeaderboardByRegisterIdQuery.Data, FetchLeaderboardByRegisterIdQuery.Variables> {
  /**
   * The GraphQL text for the request. Each field selected here needs a matching ResponseField
   * entry in the nested class at the same depth, or the mappers look up names the reply does not
   * carry. __typename is selected on every object because each nested class requires it as a
   * non-null field.
   */
  public static final String OPERATION_DEFINITION = "query FetchLeaderboardByRegisterId($registerId: ID!) {\n"
      + "  getRegister(registerId: $registerId) {\n"
      + "    __typename\n"
      + "    user {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      profilePicture\n"
      + "      nickname\n"
      + "      gender\n"
      + "      firstName\n"
      + "      lastName\n"
      + "    }\n"
      + "    bibNumber\n"
      + "    nationality\n"
      + "    gender\n"
      + "    genderAgeGroup\n"
      + "    ranking\n"
      + "    ranking_gender\n"
      + "    ranking_gender_age_group\n"
      + "    racerStatus\n"
      + "    teamName\n"
      + "    teamCategory\n"
      + "    teamSequence\n"
      + "    teamRank\n"
      + "    lastCheckIn {\n"
      + "      __typename\n"
      + "      elapsedRaceTime\n"
      + "    }\n"
      + "    courseCert {\n"
      + "      __typename\n"
      + "      allowDisplayCert\n"
      + "      certUrl\n"
      + "    }\n"
      + "    checkpointSummary {\n"
      + "      __typename\n"
      + "      avgPace\n"
      + "      avgSpeed\n"
      + "      elapsedRaceTime\n"
      + "      distance\n"
      + "      ranking\n"
      + "      ranking_gender\n"
      + "      ranking_gender_age_group\n"
      + "      title\n"
      + "      checkInTime\n"
      + "      checkOutTime\n"
      + "      transition\n"
      + "      trails {\n"
      + "        __typename\n"
      + "        checkInTime\n"
      + "        relativeDistance\n"
      + "        elapsedRaceTime\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Same string as OPERATION_DEFINITION; the query text uses no fragments, so nothing is appended
   * to it.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance; name() returns it from every query object, so all instances report the
   * same operation name.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FetchLeaderboardByRegisterId";
    }
  };

  /**
   * Holds the single argument; set once in the constructor and returned by variables() for
   * serialization.
   */
  private final FetchLeaderboardByRegisterIdQuery.Variables variables;

  /**
   * Rejects a null id up front, which is what keeps Variables free of null, since the Variables
   * constructor does not check its argument.
   */
  public FetchLeaderboardByRegisterIdQuery(@Nonnull String registerId) {
    Utils.checkNotNull(registerId, "registerId == null");
    variables = new FetchLeaderboardByRegisterIdQuery.Variables(registerId);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Returns a fixed identifier string that is the same for every instance whatever the registerId;
   * only Variables differ between calls.
   */
  @Override
  public String operationId() {
    return "c5321262cfd917f52aad1e9de763fab0c0b3e4d46db4a96aa1b41ff25186e6a1";
  }

  /**
   * Returns the full query text; together with the marshalled Variables it makes up the request
   * body.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity mapping, because the parsed type and the type handed to callers are both Data.
   */
  @Override
  public FetchLeaderboardByRegisterIdQuery.Data wrapData(
      FetchLeaderboardByRegisterIdQuery.Data data) {
    return data;
  }

  @Override
  public FetchLeaderboardByRegisterIdQuery.Variables variables() {
    return variables;
  }

  /**
   * Creates a new Data.Mapper on every call; that mapper builds its own child mapper in a field,
   * so nothing is shared between calls.
   */
  @Override
  public ResponseFieldMapper<FetchLeaderboardByRegisterIdQuery.Data> responseFieldMapper() {
    return new FetchLeaderboardByRegisterIdQuery.Data.Mapper();
  }

  /**
   * Alternative to the constructor; the Builder checks the id only when build() runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Root of the parsed reply. It holds only getRegister, which can be null because the field is
   * declared optional.
   */
  public static class Data implements Operation.Data {
    /**
     * getRegister takes one argument, registerId, described as a reference to the operation
     * variable of the same name rather than a literal value, so it is filled from Variables. The
     * true flag marks the field optional, which lets the reply carry null for it.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getRegister", "getRegister", new UnmodifiableMapBuilder<String, Object>(1)
        .put("registerId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "registerId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Package-private and final; read through getRegister() and set once by the constructor.
     */
    @Nullable
    final GetRegister getRegister;

    /**
     * Cached toString result, built on the first call. It is volatile so a value written by one
     * thread is seen by others; two threads racing may each build it, and the last write wins.
     */
    private volatile String $toString;

    /**
     * Cached hash; meaningful only after $hashCodeMemoized has been set to true.
     */
    private volatile int $hashCode;

    /**
     * Guard flag for $hashCode. hashCode() writes $hashCode first and this flag second, so a
     * thread that reads true through this volatile field also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, which is how an absent registration is represented.
     */
    public Data(@Nullable GetRegister getRegister) {
      this.getRegister = getRegister;
    }

    @Nullable
    public GetRegister getRegister() {
      return this.getRegister;
    }

    /**
     * Writes getRegister back through a ResponseWriter with the same ResponseField the mapper
     * reads, so writing and reading use one description of the field.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null getRegister is written as a null object instead of calling marshaller() on it,
          // which would throw NullPointerException.
          writer.writeObject($responseFields[0], getRegister != null ? getRegister.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getRegister=" + getRegister
          + "}";
      }
      return $toString;
    }

    /**
     * Equality is by value: two Data objects are equal when both getRegister values are null, or
     * when GetRegister.equals says they match.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.getRegister == null) ? (that.getRegister == null) : this.getRegister.equals(that.getRegister));
      }
      return false;
    }

    /**
     * Worked value with getRegister null: h starts at 1, becomes 1 × 1000003 = 1000003, and XOR
     * with 0 leaves 1000003, which is then cached.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getRegister == null) ? 0 : getRegister.hashCode();
        // The hash is stored before the flag is set; with the two writes reversed another thread
        // could see the flag true while $hashCode still held 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Parses the top-level reply object into Data.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Built once per Data.Mapper and reused for every getRegister object it parses.
       */
      final GetRegister.Mapper getRegisterFieldMapper = new GetRegister.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader passes the nested reader for the getRegister object to
        // getRegisterFieldMapper, which builds the GetRegister from that object's fields.
        final GetRegister getRegister = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetRegister>() {
          @Override
          public GetRegister read(ResponseReader reader) {
            return getRegisterFieldMapper.map(reader);
          }
        });
        // Wraps whatever readObject returned, including null, into the root result.
        return new Data(getRegister);
      }
    }
  }

  /**
   * One registration as returned by getRegister: racer details, rankings, team data, the last
   * check-in, certificate data and a list of checkpoint rows. Only __typename must be present;
   * every other field accepts null.
   */
  public static class GetRegister {
    /**
     * Index order here is a contract: marshaller() and Mapper.map() address entries by position,
     * for example index 9 is racerStatus and index 16 is checkpointSummary, so inserting a field
     * means renumbering both. The boolean after each null is the optional flag, false only for
     * __typename in this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking_gender", "ranking_gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking_gender_age_group", "ranking_gender_age_group", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamRank", "teamRank", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("courseCert", "courseCert", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("checkpointSummary", "checkpointSummary", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; the constructor rejects null, so equals and hashCode can use it without null
     * checks.
     */
    @Nonnull
    final String __typename;

    @Nullable
    final User user;

    @Nullable
    final String bibNumber;

    @Nullable
    final String nationality;

    @Nullable
    final String gender;

    @Nullable
    final String genderAgeGroup;

    @Nullable
    final String ranking;

    @Nullable
    final String ranking_gender;

    @Nullable
    final String ranking_gender_age_group;

    /**
     * Parsed into the RacerStatusType enum instead of kept as a string; it is written and read as
     * the enum constant name.
     */
    @Nullable
    final RacerStatusType racerStatus;

    @Nullable
    final String teamName;

    @Nullable
    final String teamCategory;

    @Nullable
    final String teamSequence;

    @Nullable
    final String teamRank;

    @Nullable
    final LastCheckIn lastCheckIn;

    @Nullable
    final CourseCert courseCert;

    /**
     * Stored exactly as passed to the constructor, with no copy made in this class; null when the
     * reply carries null for the field.
     */
    @Nullable
    final List<CheckpointSummary> checkpointSummary;

    /**
     * Same caching scheme as in Data: toString and the hash are computed lazily and kept in
     * volatile fields.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Parameter order follows the order of $responseFields, which is also the order Mapper.map()
     * passes its values.
     */
    public GetRegister(@Nonnull String __typename, @Nullable User user, @Nullable String bibNumber, @Nullable String nationality, @Nullable String gender, @Nullable String genderAgeGroup, @Nullable String ranking, @Nullable String ranking_gender, @Nullable String ranking_gender_age_group, @Nullable RacerStatusType racerStatus, @Nullable String teamName, @Nullable String teamCategory, @Nullable String teamSequence, @Nullable String teamRank, @Nullable LastCheckIn lastCheckIn, @Nullable CourseCert courseCert, @Nullable List<CheckpointSummary> checkpointSummary) {
      // Only __typename is checked; checkNotNull fails with the given message on null, so a reply
      // without __typename cannot produce a GetRegister. Every other argument is stored as passed.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.user = user;
      this.bibNumber = bibNumber;
      this.nationality = nationality;
      this.gender = gender;
      this.genderAgeGroup = genderAgeGroup;
      this.ranking = ranking;
      this.ranking_gender = ranking_gender;
      this.ranking_gender_age_group = ranking_gender_age_group;
      this.racerStatus = racerStatus;
      this.teamName = teamName;
      this.teamCategory = teamCategory;
      this.teamSequence = teamSequence;
      this.teamRank = teamRank;
      this.lastCheckIn = lastCheckIn;
      this.courseCert = courseCert;
      this.checkpointSummary = checkpointSummary;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public User user() {
      return this.user;
    }

    @Nullable
    public String bibNumber() {
      return this.bibNumber;
    }

    @Nullable
    public String nationality() {
      return this.nationality;
    }

    @Nullable
    public String gender() {
      return this.gender;
    }

    @Nullable
    public String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    @Nullable
    public String ranking() {
      return this.ranking;
    }

    @Nullable
    public String ranking_gender() {
      return this.ranking_gender;
    }

    @Nullable
    public String ranking_gender_age_group() {
      return this.ranking_gender_age_group;
    }

    @Nullable
    public RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    @Nullable
    public String teamName() {
      return this.teamName;
    }

    @Nullable
    public String teamCategory() {
      return this.teamCategory;
    }

    @Nullable
    public String teamSequence() {
      return this.teamSequence;
    }

    @Nullable
    public String teamRank() {
      return this.teamRank;
    }

    @Nullable
    public LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    @Nullable
    public CourseCert courseCert() {
      return this.courseCert;
    }

    @Nullable
    public List<CheckpointSummary> checkpointSummary() {
      return this.checkpointSummary;
    }

    /**
     * Each write uses the ResponseField at the same index the Mapper reads from, which keeps
     * writing and reading symmetric.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Nested objects go through their own marshaller, or are written as null when absent, so
          // marshaller() is never called on null.
          writer.writeObject($responseFields[1], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[2], bibNumber);
          writer.writeString($responseFields[3], nationality);
          writer.writeString($responseFields[4], gender);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeString($responseFields[6], ranking);
          writer.writeString($responseFields[7], ranking_gender);
          writer.writeString($responseFields[8], ranking_gender_age_group);
          // Writes the enum constant name, the same text Mapper passes to RacerStatusType.valueOf,
          // so a written status maps back to the same constant.
          writer.writeString($responseFields[9], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[10], teamName);
          writer.writeString($responseFields[11], teamCategory);
          writer.writeString($responseFields[12], teamSequence);
          writer.writeString($responseFields[13], teamRank);
          writer.writeObject($responseFields[14], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeObject($responseFields[15], courseCert != null ? courseCert.marshaller() : null);
          // The ListWriter receives each element typed as Object and casts it to
          // CheckpointSummary, so the list must hold only CheckpointSummary items; each one is
          // written through its own marshaller.
          writer.writeList($responseFields[16], checkpointSummary, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((CheckpointSummary) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * Cached like Data.toString; nested objects contribute their own toString output and null
     * fields print as null.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetRegister{"
          + "__typename=" + __typename + ", "
          + "user=" + user + ", "
          + "bibNumber=" + bibNumber + ", "
          + "nationality=" + nationality + ", "
          + "gender=" + gender + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "ranking=" + ranking + ", "
          + "ranking_gender=" + ranking_gender + ", "
          + "ranking_gender_age_group=" + ranking_gender_age_group + ", "
          + "racerStatus=" + racerStatus + ", "
          + "teamName=" + teamName + ", "
          + "teamCategory=" + teamCategory + ", "
          + "teamSequence=" + teamSequence + ", "
          + "teamRank=" + teamRank + ", "
          + "lastCheckIn=" + lastCheckIn + ", "
          + "courseCert=" + courseCert + ", "
          + "checkpointSummary=" + checkpointSummary
          + "}";
      }
      return $toString;
    }

    /**
     * Compares all seventeen fields; any difference, including null against non-null, makes the
     * objects unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetRegister) {
        GetRegister that = (GetRegister) o;
        // __typename is compared with equals directly because the constructor guarantees it is
        // non-null; the other fields use the null-safe pattern in which two nulls count as equal.
        return this.__typename.equals(that.__typename)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking))
         && ((this.ranking_gender == null) ? (that.ranking_gender == null) : this.ranking_gender.equals(that.ranking_gender))
         && ((this.ranking_gender_age_group == null) ? (that.ranking_gender_age_group == null) : this.ranking_gender_age_group.equals(that.ranking_gender_age_group))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence))
         && ((this.teamRank == null) ? (that.teamRank == null) : this.teamRank.equals(that.teamRank))
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn))
         && ((this.courseCert == null) ? (that.courseCert == null) : this.courseCert.equals(that.courseCert))
         && ((this.checkpointSummary == null) ? (that.checkpointSummary == null) : this.checkpointSummary.equals(that.checkpointSummary));
      }
      return false;
    }

    /**
     * Each step multiplies by 1000003 and XORs the next field's hash, with 0 for a null field.
     * After the first step h is 1000003 XOR the __typename hash; that value times 1000003 is XORed
     * with the user hash, and so on. Products overflow and wrap modulo 2^32, which only scrambles
     * the bits further.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        h *= 1000003;
        h ^= (ranking_gender == null) ? 0 : ranking_gender.hashCode();
        h *= 1000003;
        h ^= (ranking_gender_age_group == null) ? 0 : ranking_gender_age_group.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (teamName == null) ? 0 : teamName.hashCode();
        h *= 1000003;
        h ^= (teamCategory == null) ? 0 : teamCategory.hashCode();
        h *= 1000003;
        h ^= (teamSequence == null) ? 0 : teamSequence.hashCode();
        h *= 1000003;
        h ^= (teamRank == null) ? 0 : teamRank.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : lastCheckIn.hashCode();
        h *= 1000003;
        h ^= (courseCert == null) ? 0 : courseCert.hashCode();
        h *= 1000003;
        h ^= (checkpointSummary == null) ? 0 : checkpointSummary.hashCode();
        // Stored before the flag, for the same visibility reason as in Data.hashCode.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Parses one getRegister object, delegating its nested objects to the child mappers below.
     */
    public static final class Mapper implements ResponseFieldMapper<GetRegister> {
      /**
       * The child mappers are created once per GetRegister.Mapper and reused for every nested
       * object it parses.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      final CourseCert.Mapper courseCertFieldMapper = new CourseCert.Mapper();

      final CheckpointSummary.Mapper checkpointSummaryFieldMapper = new CheckpointSummary.Mapper();

      @Override
      public GetRegister map(ResponseReader reader) {
        // Fields are read in the order of $responseFields, which matches the order of the
        // GetRegister constructor parameters.
        final String __typename = reader.readString($responseFields[0]);
        final User user = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String bibNumber = reader.readString($responseFields[2]);
        final String nationality = reader.readString($responseFields[3]);
        final String gender = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final String ranking = reader.readString($responseFields[6]);
        final String ranking_gender = reader.readString($responseFields[7]);
        final String ranking_gender_age_group = reader.readString($responseFields[8]);
        final RacerStatusType racerStatus;
        // The status arrives as a string and is converted with Enum.valueOf. A null string stays
        // null, while text that matches no RacerStatusType constant makes valueOf throw
        // IllegalArgumentException, so the whole map call fails.
        String racerStatusStr = reader.readString($responseFields[9]);
        racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String teamName = reader.readString($responseFields[10]);
        final String teamCategory = reader.readString($responseFields[11]);
        final String teamSequence = reader.readString($responseFields[12]);
        final String teamRank = reader.readString($responseFields[13]);
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        final CourseCert courseCert = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<CourseCert>() {
          @Override
          public CourseCert read(ResponseReader reader) {
            return courseCertFieldMapper.map(reader);
          }
        });
        // Two levels of reader: the ListReader is called once per element, and since each element
        // is an object it opens an ObjectReader that hands the element's fields to
        // checkpointSummaryFieldMapper.
        final List<CheckpointSummary> checkpointSummary = reader.readList($responseFields[16], new ResponseReader.ListReader<CheckpointSummary>() {
          @Override
          public CheckpointSummary read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CheckpointSummary>() {
              @Override
              public CheckpointSummary read(ResponseReader reader) {
                return checkpointSummaryFieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order must match the constructor; swapping two of the many String arguments
        // would still compile but put values in the wrong fields.
        return new GetRegister(__typename, user, bibNumber, nationality, gender, genderAgeGroup, ranking, ranking_gender, ranking_gender_age_group, racerStatus, teamName, teamCategory, teamSequence, teamRank, lastCheckIn, courseCert, checkpointSummary);
      }
    }
  }

  /**
   * The account data nested under getRegister. __typename and _id are both required; the profile
   * fields are optional strings.
   */
  public static class User {
    /**
     * _id is declared as a custom scalar of CustomType.ID, so it is read and written through
     * readCustomType and writeCustom rather than the plain string calls, while its Java type stays
     * String.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("gender", "gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Required like __typename; the constructor rejects null.
     */
    @Nonnull
    final String _id;

    @Nullable
    final String profilePicture;

    @Nullable
    final String nickname;

    @Nullable
    final String gender;

    @Nullable
    final String firstName;

    @Nullable
    final String lastName;

    /**
     * Same lazy caching scheme as the other result classes.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the two required fields are checked; a user object in the reply that lacks _id fails
     * here.
     */
    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String profilePicture, @Nullable String nickname, @Nullable String gender, @Nullable String firstName, @Nullable String lastName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.profilePicture = profilePicture;
      this.nickname = nickname;
      this.gender = gender;
      this.firstName = firstName;
      this.lastName = lastName;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nonnull
    public String _id() {
      return this._id;
    }

    @Nullable
    public String profilePicture() {
      return this.profilePicture;
    }

    @Nullable
    public String nickname() {
      return this.nickname;
    }

    @Nullable
    public String gender() {
      return this.gender;
    }

    @Nullable
    public String firstName() {
      return this.firstName;
    }

    @Nullable
    public String lastName() {
      return this.lastName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which is what
          // forCustomType produced for index 1.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], profilePicture);
          writer.writeString($responseFields[3], nickname);
          writer.writeString($responseFields[4], gender);
          writer.writeString($responseFields[5], firstName);
          writer.writeString($responseFields[6], lastName);
        }
      };
    }

    /**
     * Prints every field in declaration order, computed once and then reused.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "profilePicture=" + profilePicture + ", "
          + "nickname=" + nickname + ", "
          + "gender=" + gender + ", "
          + "firstName=" + firstName + ", "
          + "lastName=" + lastName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof User) {
        User that = (User) o;
        // _id, like __typename, is non-null by construction, so it is compared without a null
        // check.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture))
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.gender == null) ? (that.gender == null) : this.gender.equals(that.gender))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName));
      }
      return false;
    }

    /**
     * Seven fields folded in the same multiply-then-XOR pattern; with all five optional fields
     * null, each of their steps only multiplies by 1000003 and XORs 0.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (profilePicture == null) ? 0 : profilePicture.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (gender == null) ? 0 : gender.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested objects, so it needs no child mapper fields.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Same cast as in marshaller(). The generic result is assigned to a String, so the value
        // the runtime produces for CustomType.ID has to be a String.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String profilePicture = reader.readString($responseFields[2]);
        final String nickname = reader.readString($responseFields[3]);
        final String gender = reader.readString($responseFields[4]);
        final String firstName = reader.readString($responseFields[5]);
        final String lastName = reader.readString($responseFields[6]);
        return new User(__typename, _id, profilePicture, nickname, gender, firstName, lastName);
      }
    }
  }

  /**
   * Wraps one optional elapsedRaceTime string, kept exactly as the server formats it, with no
   * parsing into a duration.
   */
  public static class LastCheckIn {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Required; guarded by the constructor's checkNotNull.
     */
    @Nonnull
    final String __typename;

    @Nullable
    final String elapsedRaceTime;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; elapsedRaceTime may be null.
     */
    public LastCheckIn(@Nonnull String __typename, @Nullable String elapsedRaceTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.elapsedRaceTime = elapsedRaceTime;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    /**
     * Writes the two fields in the order of $responseFields; a null elapsedRaceTime is passed to
     * the writer as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], elapsedRaceTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastCheckIn{"
          + "__typename=" + __typename + ", "
          + "elapsedRaceTime=" + elapsedRaceTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equal when both __typename values match and both elapsedRaceTime values are equal or both
      // null.
      if (o instanceof LastCheckIn) {
        LastCheckIn that = (LastCheckIn) o;
        return this.__typename.equals(that.__typename)
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // With elapsedRaceTime null this XOR adds 0, so the hash is (1000003 XOR the __typename
        // hash) × 1000003.
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * No nested objects, so unlike the GetRegister mapper it holds no child mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<LastCheckIn> {
      @Override
      public LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String elapsedRaceTime = reader.readString($responseFields[1]);
        return new LastCheckIn(__typename, elapsedRaceTime);
      }
    }
  }

  /**
   * Certificate data for the course. allowDisplayCert is a boxed Boolean so it can hold three
   * states: true, false, or null.
   */
  public static class CourseCert {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("allowDisplayCert", "allowDisplayCert", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("certUrl", "certUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    /**
     * Boxed so that null stays distinct from false; callers must handle null before unboxing.
     */
    @Nullable
    final Boolean allowDisplayCert;

    @Nullable
    final String certUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; both other fields may be null.
     */
    public CourseCert(@Nonnull String __typename, @Nullable Boolean allowDisplayCert, @Nullable String certUrl) {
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
          writer.writeString($responseFields[0], __typename);
          // writeBoolean takes the boxed value, so null is written as null rather than as false.
          writer.writeBoolean($responseFields[1], allowDisplayCert);
          writer.writeString($responseFields[2], certUrl);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CourseCert{"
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
      // Boolean.equals compares values, so two separate Boolean objects holding true are equal.
      if (o instanceof CourseCert) {
        CourseCert that = (CourseCert) o;
        return this.__typename.equals(that.__typename)
         && ((this.allowDisplayCert == null) ? (that.allowDisplayCert == null) : this.allowDisplayCert.equals(that.allowDisplayCert))
         && ((this.certUrl == null) ? (that.certUrl == null) : this.certUrl.equals(that.certUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, and null contributes 0, so the
        // three states hash differently at this step.
        h ^= (allowDisplayCert == null) ? 0 : allowDisplayCert.hashCode();
        h *= 1000003;
        h ^= (certUrl == null) ? 0 : certUrl.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CourseCert> {
      @Override
      public CourseCert map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The result is a boxed Boolean, so a null value in the reply can stay null.
        final Boolean allowDisplayCert = reader.readBoolean($responseFields[1]);
        final String certUrl = reader.readString($responseFields[2]);
        return new CourseCert(__typename, allowDisplayCert, certUrl);
      }
    }
  }

  /**
   * One row of the checkpoint summary: pace, speed, elapsed time, distance, three rankings, a
   * title, check-in and check-out times, a transition value and a nested trails list. Numbers
   * arrive as strings and are not parsed here, so sorting or arithmetic must convert them first.
   */
  public static class CheckpointSummary {
    /**
     * checkInTime and checkOutTime at indices 9 and 10 are AWSDATETIME custom scalars, and trails
     * at index 12 is a list of Trail objects; all indices must stay aligned with marshaller() and
     * Mapper.map().
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("avgSpeed", "avgSpeed", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking_gender", "ranking_gender", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking_gender_age_group", "ranking_gender_age_group", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("title", "title", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkOutTime", "checkOutTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("transition", "transition", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("trails", "trails", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String avgPace;

    @Nullable
    final String avgSpeed;

    @Nullable
    final String elapsedRaceTime;

    @Nullable
    final String distance;

    @Nullable
    final String ranking;

    @Nullable
    final String ranking_gender;

    @Nullable
    final String ranking_gender_age_group;

    @Nullable
    final String title;

    /**
     * Kept as the string form of the date-time scalar; no date parsing happens in this class.
     */
    @Nullable
    final String checkInTime;

    @Nullable
    final String checkOutTime;

    @Nullable
    final String transition;

    /**
     * Stored exactly as passed, with no copy made in this class; null when the reply carries null
     * for the field.
     */
    @Nullable
    final List<Trail> trails;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Thirteen parameters in $responseFields order; only __typename is checked for null.
     */
    public CheckpointSummary(@Nonnull String __typename, @Nullable String avgPace, @Nullable String avgSpeed, @Nullable String elapsedRaceTime, @Nullable String distance, @Nullable String ranking, @Nullable String ranking_gender, @Nullable String ranking_gender_age_group, @Nullable String title, @Nullable String checkInTime, @Nullable String checkOutTime, @Nullable String transition, @Nullable List<Trail> trails) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.avgPace = avgPace;
      this.avgSpeed = avgSpeed;
      this.elapsedRaceTime = elapsedRaceTime;
      this.distance = distance;
      this.ranking = ranking;
      this.ranking_gender = ranking_gender;
      this.ranking_gender_age_group = ranking_gender_age_group;
      this.title = title;
      this.checkInTime = checkInTime;
      this.checkOutTime = checkOutTime;
      this.transition = transition;
      this.trails = trails;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String avgPace() {
      return this.avgPace;
    }

    @Nullable
    public String avgSpeed() {
      return this.avgSpeed;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    @Nullable
    public String distance() {
      return this.distance;
    }

    @Nullable
    public String ranking() {
      return this.ranking;
    }

    @Nullable
    public String ranking_gender() {
      return this.ranking_gender;
    }

    @Nullable
    public String ranking_gender_age_group() {
      return this.ranking_gender_age_group;
    }

    @Nullable
    public String title() {
      return this.title;
    }

    @Nullable
    public String checkInTime() {
      return this.checkInTime;
    }

    @Nullable
    public String checkOutTime() {
      return this.checkOutTime;
    }

    @Nullable
    public String transition() {
      return this.transition;
    }

    @Nullable
    public List<Trail> trails() {
      return this.trails;
    }

    /**
     * Writes the thirteen fields in index order, mixing plain string, custom scalar and list
     * writes.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], avgPace);
          writer.writeString($responseFields[2], avgSpeed);
          writer.writeString($responseFields[3], elapsedRaceTime);
          writer.writeString($responseFields[4], distance);
          writer.writeString($responseFields[5], ranking);
          writer.writeString($responseFields[6], ranking_gender);
          writer.writeString($responseFields[7], ranking_gender_age_group);
          writer.writeString($responseFields[8], title);
          // Both times go through writeCustom with their CustomTypeField, so the AWSDATETIME
          // scalar type travels with each value.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], checkInTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[10], checkOutTime);
          writer.writeString($responseFields[11], transition);
          // Same pattern as checkpointSummary in GetRegister: each element is cast to Trail and
          // written through its own marshaller.
          writer.writeList($responseFields[12], trails, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((Trail) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * The trails part prints through the list's own toString, which lists each Trail's cached
     * string.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CheckpointSummary{"
          + "__typename=" + __typename + ", "
          + "avgPace=" + avgPace + ", "
          + "avgSpeed=" + avgSpeed + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "distance=" + distance + ", "
          + "ranking=" + ranking + ", "
          + "ranking_gender=" + ranking_gender + ", "
          + "ranking_gender_age_group=" + ranking_gender_age_group + ", "
          + "title=" + title + ", "
          + "checkInTime=" + checkInTime + ", "
          + "checkOutTime=" + checkOutTime + ", "
          + "transition=" + transition + ", "
          + "trails=" + trails
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality covers every field including the trails list, which List.equals compares element
      // by element in order.
      if (o instanceof CheckpointSummary) {
        CheckpointSummary that = (CheckpointSummary) o;
        return this.__typename.equals(that.__typename)
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace))
         && ((this.avgSpeed == null) ? (that.avgSpeed == null) : this.avgSpeed.equals(that.avgSpeed))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking))
         && ((this.ranking_gender == null) ? (that.ranking_gender == null) : this.ranking_gender.equals(that.ranking_gender))
         && ((this.ranking_gender_age_group == null) ? (that.ranking_gender_age_group == null) : this.ranking_gender_age_group.equals(that.ranking_gender_age_group))
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.checkOutTime == null) ? (that.checkOutTime == null) : this.checkOutTime.equals(that.checkOutTime))
         && ((this.transition == null) ? (that.transition == null) : this.transition.equals(that.transition))
         && ((this.trails == null) ? (that.trails == null) : this.trails.equals(that.trails));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR fold over thirteen fields; the trails list contributes
      // List.hashCode, which depends on element order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        h *= 1000003;
        h ^= (avgSpeed == null) ? 0 : avgSpeed.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        h *= 1000003;
        h ^= (ranking_gender == null) ? 0 : ranking_gender.hashCode();
        h *= 1000003;
        h ^= (ranking_gender_age_group == null) ? 0 : ranking_gender_age_group.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (checkOutTime == null) ? 0 : checkOutTime.hashCode();
        h *= 1000003;
        h ^= (transition == null) ? 0 : transition.hashCode();
        h *= 1000003;
        h ^= (trails == null) ? 0 : trails.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Parses one checkpoint row and its trails list.
     */
    public static final class Mapper implements ResponseFieldMapper<CheckpointSummary> {
      /**
       * The only child mapper needed, used for every trails element this mapper reads.
       */
      final Trail.Mapper trailFieldMapper = new Trail.Mapper();

      @Override
      public CheckpointSummary map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String avgPace = reader.readString($responseFields[1]);
        final String avgSpeed = reader.readString($responseFields[2]);
        final String elapsedRaceTime = reader.readString($responseFields[3]);
        final String distance = reader.readString($responseFields[4]);
        final String ranking = reader.readString($responseFields[5]);
        final String ranking_gender = reader.readString($responseFields[6]);
        final String ranking_gender_age_group = reader.readString($responseFields[7]);
        final String title = reader.readString($responseFields[8]);
        // Both date-time values are read as custom scalars and assigned to String, so the value
        // produced for AWSDATETIME has to be a String.
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String checkOutTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[10]);
        final String transition = reader.readString($responseFields[11]);
        // Trails are read element by element; each element is an object whose fields
        // trailFieldMapper turns into a Trail.
        final List<Trail> trails = reader.readList($responseFields[12], new ResponseReader.ListReader<Trail>() {
          @Override
          public Trail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Trail>() {
              @Override
              public Trail read(ResponseReader reader) {
                return trailFieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order matches the constructor; checkInTime and checkOutTime are adjacent
        // Strings, so swapping them would compile silently.
        return new CheckpointSummary(__typename, avgPace, avgSpeed, elapsedRaceTime, distance, ranking, ranking_gender, ranking_gender_age_group, title, checkInTime, checkOutTime, transition, trails);
      }
    }
  }

  /**
   * A single trail point inside a checkpoint row: a check-in time as a date-time custom scalar,
   * plus relative distance and elapsed time as strings. It has no nested objects, so it ends the
   * mapping chain.
   */
  public static class Trail {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("relativeDistance", "relativeDistance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String checkInTime;

    @Nullable
    final String relativeDistance;

    @Nullable
    final String elapsedRaceTime;

    /**
     * Same lazy caching scheme as the other result classes.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; the three data fields may each be null.
     */
    public Trail(@Nonnull String __typename, @Nullable String checkInTime, @Nullable String relativeDistance, @Nullable String elapsedRaceTime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.checkInTime = checkInTime;
      this.relativeDistance = relativeDistance;
      this.elapsedRaceTime = elapsedRaceTime;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String checkInTime() {
      return this.checkInTime;
    }

    @Nullable
    public String relativeDistance() {
      return this.relativeDistance;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // checkInTime uses writeCustom because index 1 was created with forCustomType, matching
          // readCustomType in the Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], checkInTime);
          writer.writeString($responseFields[2], relativeDistance);
          writer.writeString($responseFields[3], elapsedRaceTime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Trail{"
          + "__typename=" + __typename + ", "
          + "checkInTime=" + checkInTime + ", "
          + "relativeDistance=" + relativeDistance + ", "
          + "elapsedRaceTime=" + elapsedRaceTime
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Trail) {
        Trail that = (Trail) o;
        // Four-field comparison with the usual null-safe pattern for the three optional fields.
        return this.__typename.equals(that.__typename)
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.relativeDistance == null) ? (that.relativeDistance == null) : this.relativeDistance.equals(that.relativeDistance))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-step fold; with all three optional fields null the result is ((1000003 XOR the
      // __typename hash) × 1000003 × 1000003) × 1000003, truncated to int at each step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (relativeDistance == null) ? 0 : relativeDistance.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Trail> {
      @Override
      public Trail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast matches the one in marshaller(), and the result is assigned to String as in
        // CheckpointSummary.
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String relativeDistance = reader.readString($responseFields[2]);
        final String elapsedRaceTime = reader.readString($responseFields[3]);
        return new Trail(__typename, checkInTime, relativeDistance, elapsedRaceTime);
      }
    }
  }

  /**
   * Carries the single registerId argument in two forms: the field that marshaller() writes into
   * the JSON variables, and valueMap, which exposes the same value keyed by name.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String registerId;

    /**
     * Insertion-ordered map filled once in the constructor; transient, so Java serialization does
     * not write it out.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so only code in this package creates it; the query constructor has already
     * rejected a null id, and this constructor does not check again.
     */
    Variables(@Nonnull String registerId) {
      this.registerId = registerId;
      // The key must equal the variable name declared in OPERATION_DEFINITION and referenced in
      // Data.$responseFields, since that reference is by name.
      this.valueMap.put("registerId", registerId);
    }

    /**
     * Never null when created through the query constructor or the Builder.
     */
    @Nonnull
    public String registerId() {
      return registerId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot add or change entries; the view still reflects
      // the live field.
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the variables object sent with the request; it holds exactly one entry.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a plain string under the name registerId, matching $registerId, declared as
          // ID! in OPERATION_DEFINITION.
          writer.writeString("registerId", registerId);
        }
      };
    }
  }

  /**
   * Holds the id until build(); each build() creates a new query from the current value, so one
   * Builder can produce several queries.
   */
  public static final class Builder {
    @Nonnull
    private String registerId;

    Builder() {
    }

    /**
     * Returns this so calls chain, for example builder().registerId(id).build(). Null is accepted
     * here and rejected only in build().
     */
    public Builder registerId(@Nonnull String registerId) {
      this.registerId = registerId;
      return this;
    }

    /**
     * Checks the id, then delegates to the public constructor, which checks it again and builds
     * the Variables.
     */
    public FetchLeaderboardByRegisterIdQuery build() {
      // Fails with the given message if registerId was never set or was set to null.
      Utils.checkNotNull(registerId, "registerId == null");
      return new FetchLeaderboardByRegisterIdQuery(registerId);
    }
  }
}
