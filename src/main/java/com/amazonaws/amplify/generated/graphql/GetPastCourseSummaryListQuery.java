/*
 * Defines a GraphQL query that fetches one page of leaderboard rows for a course and turns the
 * JSON response into immutable Java objects. A caller builds the query through the constructor or
 * Builder, which wrap courseId, pageNum, pageSize and filter into Variables. The client library
 * sends queryDocument() together with the values that Variables.marshaller() writes. On the way
 * back, Data.Mapper reads the listLeaderBoard array and passes each element to
 * ListLeaderBoard.Mapper, which hands the nested user, lastCheckIn and courseCert objects to their
 * own mappers. Each response class keeps a static $responseFields table whose index order its
 * mapper and marshaller share, and caches toString and hashCode after first use.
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
import type.ListRankingFilter;
import type.RacerStatusType;

public final class GetPastCourseSummaryListQuery implements Query<GetPastCourseSummaryListQuery.Data, GetPastCourseSummaryListQuery.Data, GetPastCourseSummaryListQuery.Variables> {
  /**
   * The four $-variables declared here must match the keys Variables puts in valueMap and writes
   * in marshaller(). The selected fields must match the nested $responseFields tables, because the
   * mappers look response values up by those field names.
   */
  public static final String OPERATION_DEFINITION = "query GetPastCourseSummaryList($courseId: ID!, $pageNum: Int, $pageSize: Int, $filter: ListRankingFilter) {\n"
      + "  listLeaderBoard(courseId: $courseId, pageNum: $pageNum, pageSize: $pageSize, filter: $filter) {\n"
      + "    __typename\n"
      + "    formattedRanking\n"
      + "    _id\n"
      + "    user {\n"
      + "      __typename\n"
      + "      _id\n"
      + "      nickname\n"
      + "      profilePicture\n"
      + "      firstName\n"
      + "      lastName\n"
      + "    }\n"
      + "    bibNumber\n"
      + "    lastCheckIn {\n"
      + "      __typename\n"
      + "      elapsedRaceTime\n"
      + "      distance\n"
      + "      avgPace\n"
      + "    }\n"
      + "    ranking\n"
      + "    formattedRanking\n"
      + "    racerStatus\n"
      + "    teamName\n"
      + "    teamCategory\n"
      + "    teamSequence\n"
      + "    teamRank\n"
      + "    courseCert {\n"
      + "      __typename\n"
      + "      allowDisplayCert\n"
      + "      certUrl\n"
      + "    }\n"
      + "    nationality\n"
      + "  }\n"
      + "}";

  /**
   * Same text as OPERATION_DEFINITION, so every instance sends an identical request body and only
   * the variables differ between requests.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * One shared instance for the whole class; name() returns this object instead of building a new
   * one per call.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetPastCourseSummaryList";
    }
  };

  /**
   * Assigned once in the constructor and never replaced, so an instance always sends the same
   * variable values.
   */
  private final GetPastCourseSummaryListQuery.Variables variables;

  /**
   * Only courseId is required. The paging and filter arguments may be null and are then passed on
   * as null entries. Checking courseId here means Variables can assume it is present.
   */
  public GetPastCourseSummaryListQuery(@Nonnull String courseId, @Nullable Integer pageNum,
      @Nullable Integer pageSize, @Nullable ListRankingFilter filter) {
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetPastCourseSummaryListQuery.Variables(courseId, pageNum, pageSize, filter);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string that does not depend on the variables, so every instance
    // of this query reports the same id.
    return "03ff4bdd5620e6aa6877e35d8fef83e3955ddef2159ab99faafcd611e55c267e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetPastCourseSummaryListQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetPastCourseSummaryListQuery.Data> responseFieldMapper() {
    // Returns a new Data.Mapper, the entry point for turning a response into Data; it owns the
    // nested mapper used for each list item.
    return new GetPastCourseSummaryListQuery.Data.Mapper();
  }

  @Override
  public GetPastCourseSummaryListQuery.Data wrapData(GetPastCourseSummaryListQuery.Data data) {
    // Data is already the result type this query exposes, so the parsed data is handed back
    // unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the four arguments through chained setters that each return this same Builder. Calls
   * can come in any order, and a later call to the same setter overwrites the earlier value.
   * Nothing is checked until build().
   */
  public static final class Builder {
    /**
     * Starts as null despite the annotation; build() fails unless courseId(...) has been given a
     * non-null value.
     */
    @Nonnull
    private String courseId;

    @Nullable
    private Integer pageNum;

    @Nullable
    private Integer pageSize;

    @Nullable
    private ListRankingFilter filter;

    Builder() {
    }

    public Builder courseId(@Nonnull String courseId) {
      this.courseId = courseId;
      return this;
    }

    public Builder pageNum(@Nullable Integer pageNum) {
      this.pageNum = pageNum;
      return this;
    }

    public Builder pageSize(@Nullable Integer pageSize) {
      this.pageSize = pageSize;
      return this;
    }

    public Builder filter(@Nullable ListRankingFilter filter) {
      this.filter = filter;
      return this;
    }

    /**
     * Checks courseId before calling the constructor, which repeats the check. For example,
     * builder().pageNum(2).build() fails because courseId was never set, while
     * builder().courseId(id).build() yields a query whose pageNum, pageSize and filter are all
     * null.
     */
    public GetPastCourseSummaryListQuery build() {
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetPastCourseSummaryListQuery(courseId, pageNum, pageSize, filter);
    }
  }

  /**
   * Holds the query arguments twice: as typed fields and as an ordered name-to-value map. The
   * library either reads valueMap() or calls marshaller() to write them into the request.
   */
  public static final class Variables extends Operation.Variables {
    @Nonnull
    private final String courseId;

    @Nullable
    private final Integer pageNum;

    @Nullable
    private final Integer pageSize;

    @Nullable
    private final ListRankingFilter filter;

    /**
     * LinkedHashMap keeps insertion order, so keys come out as courseId, pageNum, pageSize,
     * filter, and null values are stored as entries rather than dropped. Being transient, the map
     * is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull String courseId, @Nullable Integer pageNum, @Nullable Integer pageSize,
        @Nullable ListRankingFilter filter) {
      this.courseId = courseId;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
      this.filter = filter;
      // Each key must equal the $-variable name in OPERATION_DEFINITION and the variableName in
      // Data.$responseFields, or the value would not be matched to its argument.
      this.valueMap.put("courseId", courseId);
      this.valueMap.put("pageNum", pageNum);
      this.valueMap.put("pageSize", pageSize);
      this.valueMap.put("filter", filter);
    }

    @Nonnull
    public String courseId() {
      return courseId;
    }

    @Nullable
    public Integer pageNum() {
      return pageNum;
    }

    @Nullable
    public Integer pageSize() {
      return pageSize;
    }

    @Nullable
    public ListRankingFilter filter() {
      return filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables; the view reflects
      // the internal map rather than copying it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes each argument under its variable name. pageNum and pageSize are written even when
      // null. filter is a structured input whose own marshaller writes its fields, and a null
      // filter is written as null rather than as an empty object.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("courseId", courseId);
          writer.writeInt("pageNum", pageNum);
          writer.writeInt("pageSize", pageSize);
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }

  /**
   * Root of the parsed response. It holds only the listLeaderBoard array, which may itself be
   * null.
   */
  public static class Data implements Operation.Data {
    /**
     * Describes the single root field: a list, marked optional by the true argument. Each of its
     * four arguments refers to a query variable by name rather than carrying a literal value. The
     * map's insertion order differs from the query text, which does not matter because arguments
     * are looked up by name.
     */
    static final ResponseField[] $responseFields = {ResponseField.forList("listLeaderBoard", "listLeaderBoard", new UnmodifiableMapBuilder<String, Object>(4).put("filter", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "filter").build()).put("pageSize", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "pageSize").build()).put("courseId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "courseId").build()).put("pageNum", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "pageNum").build()).build(), true, Collections.<ResponseField.Condition>emptyList())};

    @Nullable
    final List<ListLeaderBoard> listLeaderBoard;

    /**
     * $toString, $hashCode and $hashCodeMemoized cache results after first use; volatile makes a
     * value written by one thread visible to others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListLeaderBoard> listLeaderBoard) {
      this.listLeaderBoard = listLeaderBoard;
    }

    @Nullable
    public List<ListLeaderBoard> listLeaderBoard() {
      return this.listLeaderBoard;
    }

    /**
     * Writes the list back out under $responseFields[0] and passes each element's own marshaller
     * to the item writer. The cast assumes every element is a ListLeaderBoard, which is what
     * Data.Mapper produces.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], listLeaderBoard, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListLeaderBoard) value).marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused afterwards. Two threads may both build it at once, which
      // only repeats work because they build it from the same fields.
      if ($toString == null) {
        $toString = "Data{"
          + "listLeaderBoard=" + listLeaderBoard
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
        // Two null lists count as equal; otherwise List.equals compares element by element using
        // ListLeaderBoard.equals.
        return ((this.listLeaderBoard == null) ? (that.listLeaderBoard == null) : this.listLeaderBoard.equals(that.listLeaderBoard));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once and then stored. The hash is written before the flag is set, so a thread
      // that sees the flag as true also sees the stored value. Worked case: with a null list, h =
      // 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (listLeaderBoard == null) ? 0 : listLeaderBoard.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One element mapper, reused for every item of the list within each map() call.
       */
      final ListLeaderBoard.Mapper listLeaderBoardFieldMapper = new ListLeaderBoard.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList walks the JSON array and calls this ListReader once per element. Each element
        // is read as an object and passed to listLeaderBoardFieldMapper, so the list keeps the
        // server's order.
        final List<ListLeaderBoard> listLeaderBoard = reader.readList($responseFields[0], new ResponseReader.ListReader<ListLeaderBoard>() {
          @Override
          public ListLeaderBoard read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListLeaderBoard>() {
              @Override
              public ListLeaderBoard read(ResponseReader reader) {
                return listLeaderBoardFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(listLeaderBoard);
      }
    }
  }

  /**
   * One leaderboard row. It has required identity fields (__typename, _id), optional ranking,
   * team, status and nationality values, and three nested objects. All fields are final and set
   * only by the constructor.
   */
  public static class ListLeaderBoard {
    /**
     * Index order here is the contract for Mapper.map and marshaller(). Index 0 is __typename, 2
     * is _id read as the ID custom type, 3, 5 and 12 are the nested objects, 7 is racerStatus and
     * 13 is nationality. Only __typename and _id pass false as the optional flag. Inserting or
     * moving an entry means renumbering every $responseFields[n] use in this class.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("formattedRanking", "formattedRanking", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("teamRank", "teamRank", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("courseCert", "courseCert", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList())};

    @Nonnull
    final String __typename;

    @Nullable
    final String formattedRanking;

    @Nonnull
    final String _id;

    @Nullable
    final User user;

    @Nullable
    final String bibNumber;

    @Nullable
    final LastCheckIn lastCheckIn;

    @Nullable
    final String ranking;

    /**
     * Kept as an enum, although the response carries it as a string. Mapper converts it with
     * valueOf, and marshaller() converts it back with name().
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
    final CourseCert courseCert;

    @Nullable
    final String nationality;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and _id are checked for null. Every other argument is stored as given, so
     * their accessors may return null.
     */
    public ListLeaderBoard(@Nonnull String __typename, @Nullable String formattedRanking, @Nonnull String _id, @Nullable User user, @Nullable String bibNumber, @Nullable LastCheckIn lastCheckIn, @Nullable String ranking, @Nullable RacerStatusType racerStatus, @Nullable String teamName, @Nullable String teamCategory, @Nullable String teamSequence, @Nullable String teamRank, @Nullable CourseCert courseCert, @Nullable String nationality) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.formattedRanking = formattedRanking;
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.user = user;
      this.bibNumber = bibNumber;
      this.lastCheckIn = lastCheckIn;
      this.ranking = ranking;
      this.racerStatus = racerStatus;
      this.teamName = teamName;
      this.teamCategory = teamCategory;
      this.teamSequence = teamSequence;
      this.teamRank = teamRank;
      this.courseCert = courseCert;
      this.nationality = nationality;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String formattedRanking() {
      return this.formattedRanking;
    }

    @Nonnull
    public String _id() {
      return this._id;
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
    public LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    @Nullable
    public String ranking() {
      return this.ranking;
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
    public CourseCert courseCert() {
      return this.courseCert;
    }

    @Nullable
    public String nationality() {
      return this.nationality;
    }

    /**
     * Writes fields in the same index order that Mapper reads them. Nested objects go through
     * their own marshallers or are written as null. racerStatus is written as its constant name so
     * that Mapper's valueOf can read it back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], formattedRanking);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], _id);
          writer.writeObject($responseFields[3], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[4], bibNumber);
          writer.writeObject($responseFields[5], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeString($responseFields[6], ranking);
          writer.writeString($responseFields[7], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[8], teamName);
          writer.writeString($responseFields[9], teamCategory);
          writer.writeString($responseFields[10], teamSequence);
          writer.writeString($responseFields[11], teamRank);
          writer.writeObject($responseFields[12], courseCert != null ? courseCert.marshaller() : null);
          writer.writeString($responseFields[13], nationality);
        }
      };
    }

    @Override
    public String toString() {
      // Nested objects contribute their own cached toString output, so the result embeds
      // User{...}, LastCheckIn{...} and CourseCert{...} strings.
      if ($toString == null) {
        $toString = "ListLeaderBoard{"
          + "__typename=" + __typename + ", "
          + "formattedRanking=" + formattedRanking + ", "
          + "_id=" + _id + ", "
          + "user=" + user + ", "
          + "bibNumber=" + bibNumber + ", "
          + "lastCheckIn=" + lastCheckIn + ", "
          + "ranking=" + ranking + ", "
          + "racerStatus=" + racerStatus + ", "
          + "teamName=" + teamName + ", "
          + "teamCategory=" + teamCategory + ", "
          + "teamSequence=" + teamSequence + ", "
          + "teamRank=" + teamRank + ", "
          + "courseCert=" + courseCert + ", "
          + "nationality=" + nationality
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ListLeaderBoard) {
        ListLeaderBoard that = (ListLeaderBoard) o;
        // __typename and _id are compared directly because the constructor guarantees they are
        // non-null. Every other field uses a null-safe comparison in which two nulls count as
        // equal. Nested objects and the enum use their own equals.
        return this.__typename.equals(that.__typename)
         && ((this.formattedRanking == null) ? (that.formattedRanking == null) : this.formattedRanking.equals(that.formattedRanking))
         && this._id.equals(that._id)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence))
         && ((this.teamRank == null) ? (that.teamRank == null) : this.teamRank.equals(that.teamRank))
         && ((this.courseCert == null) ? (that.courseCert == null) : this.courseCert.equals(that.courseCert))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes the 14 fields in declaration order. Before each field, the running value is
      // multiplied by 1000003 and then XORed with that field's hash, or with 0 for null. The int
      // multiplication wraps on overflow. The result is cached in the same way as Data.hashCode.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (formattedRanking == null) ? 0 : formattedRanking.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : lastCheckIn.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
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
        h ^= (courseCert == null) ? 0 : courseCert.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per nested object type. Each is created along with this mapper and reused
     * for every row it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ListLeaderBoard> {
      final User.Mapper userFieldMapper = new User.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      final CourseCert.Mapper courseCertFieldMapper = new CourseCert.Mapper();

      @Override
      public ListLeaderBoard map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String formattedRanking = reader.readString($responseFields[1]);
        // _id is declared as the ID custom type, and readCustomType returns it typed as String
        // here.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        // The user fields are read through a reader scoped to that nested object, and
        // userFieldMapper turns them into a User.
        final User user = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String bibNumber = reader.readString($responseFields[4]);
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        final String ranking = reader.readString($responseFields[6]);
        // racerStatus arrives as a string. Null stays null; any other value must exactly match a
        // RacerStatusType constant name, because Enum.valueOf throws IllegalArgumentException
        // otherwise. A value that differs only in letter case also fails.
        final String racerStatusValue = reader.readString($responseFields[7]);
        final RacerStatusType racerStatus = racerStatusValue != null ? RacerStatusType.valueOf(racerStatusValue) : null;
        final String teamName = reader.readString($responseFields[8]);
        final String teamCategory = reader.readString($responseFields[9]);
        final String teamSequence = reader.readString($responseFields[10]);
        final String teamRank = reader.readString($responseFields[11]);
        final CourseCert courseCert = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<CourseCert>() {
          @Override
          public CourseCert read(ResponseReader reader) {
            return courseCertFieldMapper.map(reader);
          }
        });
        final String nationality = reader.readString($responseFields[13]);
        // The constructor rejects a null __typename or _id, so a row missing either one fails here
        // instead of producing a partial object.
        return new ListLeaderBoard(__typename, formattedRanking, _id, user, bibNumber, lastCheckIn, ranking, racerStatus, teamName, teamCategory, teamSequence, teamRank, courseCert, nationality);
      }
    }
  }

  /**
   * Participant attached to a row: required __typename and _id plus four optional strings for
   * nickname, picture and names.
   */
  public static class User {
    /**
     * Index order shared by Mapper and marshaller(): 0 is __typename, 1 is _id as the ID custom
     * type, and 2 to 5 are nickname, profilePicture, firstName and lastName.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList())};

    @Nonnull
    final String __typename;

    @Nonnull
    final String _id;

    @Nullable
    final String nickname;

    @Nullable
    final String profilePicture;

    @Nullable
    final String firstName;

    @Nullable
    final String lastName;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only the two identity fields are checked for null; the four optional strings are stored as
     * given.
     */
    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname, @Nullable String profilePicture, @Nullable String firstName, @Nullable String lastName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.profilePicture = profilePicture;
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
    public String nickname() {
      return this.nickname;
    }

    @Nullable
    public String profilePicture() {
      return this.profilePicture;
    }

    @Nullable
    public String firstName() {
      return this.firstName;
    }

    @Nullable
    public String lastName() {
      return this.lastName;
    }

    /**
     * Writes fields in index order, with _id going through writeCustom so that it matches the
     * custom-type declaration at index 1.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], nickname);
          writer.writeString($responseFields[3], profilePicture);
          writer.writeString($responseFields[4], firstName);
          writer.writeString($responseFields[5], lastName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "User{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "nickname=" + nickname + ", "
          + "profilePicture=" + profilePicture + ", "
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
        // The required fields are compared directly; the four optional strings use null-safe
        // comparisons in which two nulls are equal.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-XOR scheme as ListLeaderBoard.hashCode, over six fields. A null
      // optional field adds 0, but it still triggers the multiplication by 1000003, so its
      // position still shapes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (nickname == null) ? 0 : nickname.hashCode();
        h *= 1000003;
        h ^= (profilePicture == null) ? 0 : profilePicture.hashCode();
        h *= 1000003;
        h ^= (firstName == null) ? 0 : firstName.hashCode();
        h *= 1000003;
        h ^= (lastName == null) ? 0 : lastName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        // Reads fields in the same index order as $responseFields, and the constructor then
        // enforces the non-null __typename and _id.
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String profilePicture = reader.readString($responseFields[3]);
        final String firstName = reader.readString($responseFields[4]);
        final String lastName = reader.readString($responseFields[5]);
        return new User(__typename, _id, nickname, profilePicture, firstName, lastName);
      }
    }
  }

  /**
   * Latest progress values for a row. Elapsed time, distance and pace are all carried as plain
   * strings; this class does no parsing or unit conversion.
   */
  public static class LastCheckIn {
    /**
     * Only __typename is required. The three progress values are optional strings at indices 1 to
     * 3, read and written in that order.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("avgPace", "avgPace", null, true, Collections.<ResponseField.Condition>emptyList())};

    @Nonnull
    final String __typename;

    @Nullable
    final String elapsedRaceTime;

    @Nullable
    final String distance;

    @Nullable
    final String avgPace;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * A null __typename is rejected; any of the three progress strings may be null.
     */
    public LastCheckIn(@Nonnull String __typename, @Nullable String elapsedRaceTime, @Nullable String distance, @Nullable String avgPace) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.elapsedRaceTime = elapsedRaceTime;
      this.distance = distance;
      this.avgPace = avgPace;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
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
    public String avgPace() {
      return this.avgPace;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the four strings in index order; null progress values are written as null.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], elapsedRaceTime);
          writer.writeString($responseFields[2], distance);
          writer.writeString($responseFields[3], avgPace);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastCheckIn{"
          + "__typename=" + __typename + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "distance=" + distance + ", "
          + "avgPace=" + avgPace
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LastCheckIn) {
        LastCheckIn that = (LastCheckIn) o;
        // __typename is compared directly; each progress string uses a null-safe comparison.
        return this.__typename.equals(that.__typename)
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
         && ((this.avgPace == null) ? (that.avgPace == null) : this.avgPace.equals(that.avgPace));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four-field version of the same cached multiply-then-XOR hash. It starts at 1, is
      // multiplied by 1000003 before each field, and adds 0 for a null field.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (avgPace == null) ? 0 : avgPace.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LastCheckIn> {
      @Override
      public LastCheckIn map(ResponseReader reader) {
        // Reads the four strings in index order. Only the constructor's check on __typename can
        // make this fail.
        final String __typename = reader.readString($responseFields[0]);
        final String elapsedRaceTime = reader.readString($responseFields[1]);
        final String distance = reader.readString($responseFields[2]);
        final String avgPace = reader.readString($responseFields[3]);
        return new LastCheckIn(__typename, elapsedRaceTime, distance, avgPace);
      }
    }
  }

  /**
   * Certificate details for a row: an optional flag and an optional string. allowDisplayCert is a
   * boxed Boolean, so it has three states: true, false, or null when the server sends none.
   */
  public static class CourseCert {
    /**
     * Index 1 is declared with forBoolean, which is why Mapper uses readBoolean and marshaller()
     * uses writeBoolean for it.
     */
    static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("allowDisplayCert", "allowDisplayCert", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("certUrl", "certUrl", null, true, Collections.<ResponseField.Condition>emptyList())};

    @Nonnull
    final String __typename;

    @Nullable
    final Boolean allowDisplayCert;

    @Nullable
    final String certUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; a null flag is kept as null and not turned into false.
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
          // A null flag is written as null, so the third state survives a write and a later read.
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
      if (o instanceof CourseCert) {
        CourseCert that = (CourseCert) o;
        // The flag is compared null-safely, so null is unequal to both true and false.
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
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a null flag, which adds 0,
        // hashes differently from either value.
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
        // readBoolean returns a boxed Boolean, which keeps a missing flag as null.
        final Boolean allowDisplayCert = reader.readBoolean($responseFields[1]);
        final String certUrl = reader.readString($responseFields[2]);
        return new CourseCert(__typename, allowDisplayCert, certUrl);
      }
    }
  }
}
