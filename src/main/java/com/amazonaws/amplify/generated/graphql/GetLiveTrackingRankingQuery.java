/*
 * Defines one GraphQL leaderboard query as Java types: the query text, its input variables, and an
 * immutable response model, through the Apollo runtime interfaces. A caller builds the query with
 * a course id and optional paging and filter values, which are frozen into a Variables object. The
 * runtime then sends the text with those variables and passes the reply to Data.Mapper.
 * Data.Mapper walks the leaderboard list and hands each entry to ListLeaderBoard.Mapper, which in
 * turn delegates to the User, FirstCheckIn, LastCheckIn and CourseCert mappers. Each model class
 * can also write itself back out through its marshaller, using the same field descriptors in the
 * same order it reads them.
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

/**
 * Data doubles as the wrapped result type, so the first two type arguments are the same class.
 * Each instance is immutable once built: its variables are fixed at construction and never
 * reassigned.
 */
public final class GetLiveTrackingRankingQuery implements Query<GetLiveTrackingRankingQuery.Data, GetLiveTrackingRankingQuery.Data, GetLiveTrackingRankingQuery.Variables> {
  /**
   * Every field selected here has a matching ResponseField entry in the nested class for that
   * level. A field added here must also be added to that class's descriptor array, constructor,
   * marshaller, Mapper, equals and hashCode, or it is never read. __typename is requested at every
   * object level, which is why each nested class treats it as non-null.
   */
  public static final String OPERATION_DEFINITION = "query GetLiveTrackingRanking($courseId: ID!, $pageNum: Int, $pageSize: Int, $filter: ListRankingFilter) {\n"
      + "  listLeaderBoard(courseId: $courseId, pageNum: $pageNum, pageSize: $pageSize, filter: $filter) {\n"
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
      + "    nationality\n"
      + "    bibNumber\n"
      + "    genderAgeGroup\n"
      + "    firstCheckIn {\n"
      + "      __typename\n"
      + "      beaconId\n"
      + "      sequenceId\n"
      + "      userId\n"
      + "      checkInTime\n"
      + "      elapsedRaceTime\n"
      + "      registerId\n"
      + "    }\n"
      + "    lastCheckIn {\n"
      + "      __typename\n"
      + "      beaconId\n"
      + "      sequenceId\n"
      + "      userId\n"
      + "      checkInTime\n"
      + "      elapsedRaceTime\n"
      + "      registerId\n"
      + "    }\n"
      + "    startTime\n"
      + "    cutOffTime\n"
      + "    racerStatus\n"
      + "    ranking\n"
      + "    formattedRanking\n"
      + "    completionTime\n"
      + "    courseCert {\n"
      + "      __typename\n"
      + "      allowDisplayCert\n"
      + "      certUrl\n"
      + "    }\n"
      + "    checkedIn\n"
      + "    teamName\n"
      + "    teamCategory\n"
      + "    teamSequence\n"
      + "  }\n"
      + "}";

  /**
   * The document returned by queryDocument() is the operation text alone, with nothing appended.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * A single shared instance serves every query object, since the name does not depend on the
   * variables.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetLiveTrackingRanking";
    }
  };

  /**
   * Built once in the constructor and returned as the same instance by variables() on every call.
   */
  private final GetLiveTrackingRankingQuery.Variables variables;

  /**
   * A null courseId is rejected here as well as in Builder.build(), so direct construction cannot
   * skip the check. pageNum, pageSize and filter may each be null and are passed through
   * unchanged.
   */
  public GetLiveTrackingRankingQuery(@Nonnull String courseId, @Nullable Integer pageNum,
      @Nullable Integer pageSize, @Nullable ListRankingFilter filter) {
    // The query declares $courseId as ID!, so a missing value is stopped before a Variables object
    // is created.
    Utils.checkNotNull(courseId, "courseId == null");
    variables = new GetLiveTrackingRankingQuery.Variables(courseId, pageNum, pageSize, filter);
  }

  @Override
  public String operationId() {
    // A constant identifier that is the same for every instance, whatever variables it carries.
    return "445380155404942bec543c2d44089202653f86af72879ec417c5bf06e033d405";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetLiveTrackingRankingQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<GetLiveTrackingRankingQuery.Data> responseFieldMapper() {
    // Each call returns a fresh mapper, so its nested mappers are not shared between separate
    // response parses.
    return new GetLiveTrackingRankingQuery.Data.Mapper();
  }

  @Override
  public GetLiveTrackingRankingQuery.Data wrapData(GetLiveTrackingRankingQuery.Data data) {
    // Data is both the raw and the wrapped type, so the parsed object is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The usual entry point outside this package, because the Builder constructor is
   * package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable staging area for the four variables. Setters can be called in any order and more than
   * once, and the last value given wins. Nothing is checked until build().
   */
  public static final class Builder {
    @Nonnull
    private String courseId;

    @Nullable
    private Integer pageNum;

    @Nullable
    private Integer pageSize;

    @Nullable
    private ListRankingFilter filter;

    /**
     * Package-private, so code in other packages must go through
     * GetLiveTrackingRankingQuery.builder().
     */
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

    public GetLiveTrackingRankingQuery build() {
      // courseId has no default, so calling build() without courseId(...) fails here with the
      // message "courseId == null". The three nullable fields are left null when their setters are
      // never called.
      Utils.checkNotNull(courseId, "courseId == null");
      return new GetLiveTrackingRankingQuery(courseId, pageNum, pageSize, filter);
    }
  }

  /**
   * Holds the four operation variables in two forms. The typed fields feed the accessors and the
   * marshaller, and valueMap feeds valueMap(). Both forms are filled in the same constructor, so
   * they always agree.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered. Keys are present even when their value is null, so valueMap() always has
     * all four entries.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @Nonnull
    private final String courseId;

    @Nullable
    private final Integer pageNum;

    @Nullable
    private final Integer pageSize;

    @Nullable
    private final ListRankingFilter filter;

    /**
     * Package-private and unchecked. The only callers shown, the query constructor, check courseId
     * first.
     */
    Variables(@Nonnull String courseId, @Nullable Integer pageNum, @Nullable Integer pageSize,
        @Nullable ListRankingFilter filter) {
      this.courseId = courseId;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
      this.filter = filter;
      // The put order (courseId, pageNum, pageSize, filter) is the iteration order callers see.
      // Null values are stored as-is.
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
      // Returns a read-only view rather than a copy, so callers cannot add, remove or replace
      // variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the variables in declaration order. Each call returns a new marshaller reading the
      // final fields, so repeated calls produce the same output.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("courseId", courseId);
          writer.writeInt("pageNum", pageNum);
          writer.writeInt("pageSize", pageSize);
          // filter is a nested input object. Its own marshaller is used when present, and a null
          // marshaller is passed when it is absent.
          writer.writeObject("filter", filter != null ? filter.marshaller() : null);
        }
      };
    }
  }

  /**
   * Root of the response: a single nullable list of leaderboard entries. It is immutable apart
   * from the lazily cached toString and hashCode values, which are derived only from that list.
   */
  public static class Data implements Operation.Data {
    /**
     * The one root field is a nullable list whose four arguments are bound to the query's
     * variables by name rather than given literal values. Reading and writing go through index 0
     * of this array, so the entry must stay first.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listLeaderBoard", "listLeaderBoard", new UnmodifiableMapBuilder<String, Object>(4)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
        .put("pageSize", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageSize")
        .build())
        .put("courseId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "courseId")
        .build())
        .put("pageNum", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageNum")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply carries no list for this field. It is kept as the exact list the Mapper
     * built, without wrapping.
     */
    @Nullable
    final List<ListLeaderBoard> listLeaderBoard;

    /**
     * Cached text from toString(). Volatile, so a value built by one thread is seen whole by
     * others. Two threads racing may each build it once, but both get equal strings because the
     * list reference is final.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    /**
     * Separate flag, because 0 is a valid hash and cannot mark "not yet computed". It is written
     * after $hashCode, so a thread that sees true also sees the stored hash.
     */
    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListLeaderBoard> listLeaderBoard) {
      this.listLeaderBoard = listLeaderBoard;
    }

    @Nullable
    public List<ListLeaderBoard> listLeaderBoard() {
      return this.listLeaderBoard;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is cast to ListLeaderBoard and written through its own marshaller. A list
          // holding any other type would fail with a ClassCastException at that cast.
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
      // Built on first call and reused. It embeds the list's own toString, so it reflects the
      // list's contents at that moment.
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
        // Two Data objects with null lists are equal. Otherwise list equality decides, which
        // compares the elements in order using ListLeaderBoard.equals.
        return ((this.listLeaderBoard == null) ? (that.listLeaderBoard == null) : this.listLeaderBoard.equals(that.listLeaderBoard));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked value: for a null list h = 1 * 1000003 ^ 0 = 1000003. For an empty list,
        // List.hashCode is 1, so h = 1000003 ^ 1 = 1000002.
        int h = 1;
        h *= 1000003;
        h ^= (listLeaderBoard == null) ? 0 : listLeaderBoard.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the root of a reply into Data. It reads the list field and maps each item through one
     * shared ListLeaderBoard.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every entry in the list. It holds no per-entry
       * state, so reuse does not mix entries.
       */
      final ListLeaderBoard.Mapper listLeaderBoardFieldMapper = new ListLeaderBoard.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The list reader runs the inner callback once per element. Each element is read as an
        // object and passed to the ListLeaderBoard mapper, so the list keeps the server's order.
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
        // The list is passed straight to the constructor, so a null from the reader becomes a null
        // listLeaderBoard.
        return new Data(listLeaderBoard);
      }
    }
  }

  /**
   * One ranked entry in the leaderboard list. It holds 19 response fields, of which only
   * __typename and _id are required. Nested objects are held as their own immutable classes.
   */
  public static class ListLeaderBoard {
    /**
     * The 19 descriptors are indexed 0 to 18, and the marshaller and Mapper address them only by
     * those numbers. Reordering or inserting an entry here without updating both shifts every
     * later field. Index 0 (__typename) and index 1 (_id) are the only non-optional ones. Indices
     * 1, 8, 9 and 13 are custom-type fields, and those are the only ones cast to CustomTypeField
     * below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("user", "user", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nationality", "nationality", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("bibNumber", "bibNumber", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("genderAgeGroup", "genderAgeGroup", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("firstCheckIn", "firstCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("lastCheckIn", "lastCheckIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cutOffTime", "cutOffTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("racerStatus", "racerStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ranking", "ranking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("formattedRanking", "formattedRanking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("completionTime", "completionTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("courseCert", "courseCert", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("checkedIn", "checkedIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamName", "teamName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamCategory", "teamCategory", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("teamSequence", "teamSequence", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Guaranteed non-null by the constructor, so equals and hashCode use it without a null check.
     */
    @Nonnull
    final String __typename;

    @Nonnull
    final String _id;

    @Nullable
    final User user;

    @Nullable
    final String nationality;

    @Nullable
    final String bibNumber;

    @Nullable
    final String genderAgeGroup;

    @Nullable
    final FirstCheckIn firstCheckIn;

    @Nullable
    final LastCheckIn lastCheckIn;

    /**
     * CustomType.AWSDATETIME values are kept as the String the reader returns. They are not parsed
     * into a date type, so ordering or arithmetic on them needs explicit parsing by the caller.
     */
    @Nullable
    final String startTime;

    @Nullable
    final String cutOffTime;

    /**
     * Held as an enum, but it travels as text. The Mapper converts the incoming name with valueOf,
     * and the marshaller writes it back with name().
     */
    @Nullable
    final RacerStatusType racerStatus;

    /**
     * Kept as text exactly as received. Comparing two rankings here compares strings, so "10"
     * sorts before "9".
     */
    @Nullable
    final String ranking;

    @Nullable
    final String formattedRanking;

    @Nullable
    final String completionTime;

    @Nullable
    final CourseCert courseCert;

    /**
     * Three states: true, false, or null when the reply omits the value or sends null. Callers
     * should not unbox it without a null check.
     */
    @Nullable
    final Boolean checkedIn;

    @Nullable
    final String teamName;

    @Nullable
    final String teamCategory;

    @Nullable
    final String teamSequence;

    /**
     * Lazily cached output of toString(), following the same pattern as in Data. It is built from
     * final fields, so any racing threads produce equal strings.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public ListLeaderBoard(@Nonnull String __typename, @Nonnull String _id, @Nullable User user,
        @Nullable String nationality, @Nullable String bibNumber, @Nullable String genderAgeGroup,
        @Nullable FirstCheckIn firstCheckIn, @Nullable LastCheckIn lastCheckIn,
        @Nullable String startTime, @Nullable String cutOffTime,
        @Nullable RacerStatusType racerStatus, @Nullable String ranking,
        @Nullable String formattedRanking, @Nullable String completionTime,
        @Nullable CourseCert courseCert, @Nullable Boolean checkedIn, @Nullable String teamName,
        @Nullable String teamCategory, @Nullable String teamSequence) {
      // checkNotNull returns its argument, which lets the non-null check and the assignment share
      // one line. Both required fields are checked before any other field is set.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      // Optional fields, including the nested objects, are stored as given, with no null check and
      // no copy.
      this.user = user;
      this.nationality = nationality;
      this.bibNumber = bibNumber;
      this.genderAgeGroup = genderAgeGroup;
      this.firstCheckIn = firstCheckIn;
      this.lastCheckIn = lastCheckIn;
      this.startTime = startTime;
      this.cutOffTime = cutOffTime;
      this.racerStatus = racerStatus;
      this.ranking = ranking;
      this.formattedRanking = formattedRanking;
      this.completionTime = completionTime;
      this.courseCert = courseCert;
      this.checkedIn = checkedIn;
      this.teamName = teamName;
      this.teamCategory = teamCategory;
      this.teamSequence = teamSequence;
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
    public User user() {
      return this.user;
    }

    @Nullable
    public String nationality() {
      return this.nationality;
    }

    @Nullable
    public String bibNumber() {
      return this.bibNumber;
    }

    @Nullable
    public String genderAgeGroup() {
      return this.genderAgeGroup;
    }

    @Nullable
    public FirstCheckIn firstCheckIn() {
      return this.firstCheckIn;
    }

    @Nullable
    public LastCheckIn lastCheckIn() {
      return this.lastCheckIn;
    }

    @Nullable
    public String startTime() {
      return this.startTime;
    }

    @Nullable
    public String cutOffTime() {
      return this.cutOffTime;
    }

    @Nullable
    public RacerStatusType racerStatus() {
      return this.racerStatus;
    }

    @Nullable
    public String ranking() {
      return this.ranking;
    }

    @Nullable
    public String formattedRanking() {
      return this.formattedRanking;
    }

    @Nullable
    public String completionTime() {
      return this.completionTime;
    }

    @Nullable
    public CourseCert courseCert() {
      return this.courseCert;
    }

    @Nullable
    public Boolean checkedIn() {
      return this.checkedIn;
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

    /**
     * Writes all 19 fields in descriptor order. Each nested object uses its own marshaller, and a
     * null marshaller is passed when that object is absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds only because index 1 was built with forCustomType. Pointing a custom
          // write at any other index would throw ClassCastException.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeObject($responseFields[2], user != null ? user.marshaller() : null);
          writer.writeString($responseFields[3], nationality);
          writer.writeString($responseFields[4], bibNumber);
          writer.writeString($responseFields[5], genderAgeGroup);
          writer.writeObject($responseFields[6], firstCheckIn != null ? firstCheckIn.marshaller() : null);
          writer.writeObject($responseFields[7], lastCheckIn != null ? lastCheckIn.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], cutOffTime);
          // Writes the enum's constant name, which is the exact form the Mapper's valueOf expects.
          // The value therefore survives a write-then-read round trip unchanged.
          writer.writeString($responseFields[10], racerStatus != null ? racerStatus.name() : null);
          writer.writeString($responseFields[11], ranking);
          writer.writeString($responseFields[12], formattedRanking);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[13], completionTime);
          writer.writeObject($responseFields[14], courseCert != null ? courseCert.marshaller() : null);
          writer.writeBoolean($responseFields[15], checkedIn);
          writer.writeString($responseFields[16], teamName);
          writer.writeString($responseFields[17], teamCategory);
          writer.writeString($responseFields[18], teamSequence);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused. Nested objects contribute through their own cached toString.
      if ($toString == null) {
        $toString = "ListLeaderBoard{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "user=" + user + ", "
          + "nationality=" + nationality + ", "
          + "bibNumber=" + bibNumber + ", "
          + "genderAgeGroup=" + genderAgeGroup + ", "
          + "firstCheckIn=" + firstCheckIn + ", "
          + "lastCheckIn=" + lastCheckIn + ", "
          + "startTime=" + startTime + ", "
          + "cutOffTime=" + cutOffTime + ", "
          + "racerStatus=" + racerStatus + ", "
          + "ranking=" + ranking + ", "
          + "formattedRanking=" + formattedRanking + ", "
          + "completionTime=" + completionTime + ", "
          + "courseCert=" + courseCert + ", "
          + "checkedIn=" + checkedIn + ", "
          + "teamName=" + teamName + ", "
          + "teamCategory=" + teamCategory + ", "
          + "teamSequence=" + teamSequence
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
        // Compares the same 19 fields that hashCode uses, so equal objects always hash equally.
        // The two required fields are compared directly, and every other field uses a null-safe
        // test in which null equals only null. Nested objects are compared by their own equals,
        // one level at a time.
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.user == null) ? (that.user == null) : this.user.equals(that.user))
         && ((this.nationality == null) ? (that.nationality == null) : this.nationality.equals(that.nationality))
         && ((this.bibNumber == null) ? (that.bibNumber == null) : this.bibNumber.equals(that.bibNumber))
         && ((this.genderAgeGroup == null) ? (that.genderAgeGroup == null) : this.genderAgeGroup.equals(that.genderAgeGroup))
         && ((this.firstCheckIn == null) ? (that.firstCheckIn == null) : this.firstCheckIn.equals(that.firstCheckIn))
         && ((this.lastCheckIn == null) ? (that.lastCheckIn == null) : this.lastCheckIn.equals(that.lastCheckIn))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.cutOffTime == null) ? (that.cutOffTime == null) : this.cutOffTime.equals(that.cutOffTime))
         && ((this.racerStatus == null) ? (that.racerStatus == null) : this.racerStatus.equals(that.racerStatus))
         && ((this.ranking == null) ? (that.ranking == null) : this.ranking.equals(that.ranking))
         && ((this.formattedRanking == null) ? (that.formattedRanking == null) : this.formattedRanking.equals(that.formattedRanking))
         && ((this.completionTime == null) ? (that.completionTime == null) : this.completionTime.equals(that.completionTime))
         && ((this.courseCert == null) ? (that.courseCert == null) : this.courseCert.equals(that.courseCert))
         && ((this.checkedIn == null) ? (that.checkedIn == null) : this.checkedIn.equals(that.checkedIn))
         && ((this.teamName == null) ? (that.teamName == null) : this.teamName.equals(that.teamName))
         && ((this.teamCategory == null) ? (that.teamCategory == null) : this.teamCategory.equals(that.teamCategory))
         && ((this.teamSequence == null) ? (that.teamSequence == null) : this.teamSequence.equals(that.teamSequence));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order as h = h * 1000003 ^ fieldHash, with 0 for a null
      // field. Integer overflow simply wraps. Because of the ordering, swapping two equal-hash
      // values between fields generally changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
        h *= 1000003;
        h ^= (user == null) ? 0 : user.hashCode();
        h *= 1000003;
        h ^= (nationality == null) ? 0 : nationality.hashCode();
        h *= 1000003;
        h ^= (bibNumber == null) ? 0 : bibNumber.hashCode();
        h *= 1000003;
        h ^= (genderAgeGroup == null) ? 0 : genderAgeGroup.hashCode();
        h *= 1000003;
        h ^= (firstCheckIn == null) ? 0 : firstCheckIn.hashCode();
        h *= 1000003;
        h ^= (lastCheckIn == null) ? 0 : lastCheckIn.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (cutOffTime == null) ? 0 : cutOffTime.hashCode();
        h *= 1000003;
        h ^= (racerStatus == null) ? 0 : racerStatus.hashCode();
        h *= 1000003;
        h ^= (ranking == null) ? 0 : ranking.hashCode();
        h *= 1000003;
        h ^= (formattedRanking == null) ? 0 : formattedRanking.hashCode();
        h *= 1000003;
        h ^= (completionTime == null) ? 0 : completionTime.hashCode();
        h *= 1000003;
        h ^= (courseCert == null) ? 0 : courseCert.hashCode();
        h *= 1000003;
        h ^= (checkedIn == null) ? 0 : checkedIn.hashCode();
        h *= 1000003;
        h ^= (teamName == null) ? 0 : teamName.hashCode();
        h *= 1000003;
        h ^= (teamCategory == null) ? 0 : teamCategory.hashCode();
        h *= 1000003;
        h ^= (teamSequence == null) ? 0 : teamSequence.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one leaderboard entry in descriptor order and builds the immutable object in a single
     * constructor call. A missing __typename or _id surfaces as the constructor's null check
     * rather than as a default value.
     */
    public static final class Mapper implements ResponseFieldMapper<ListLeaderBoard> {
      /**
       * These four nested mappers are created once per ListLeaderBoard.Mapper. Since Data.Mapper
       * keeps one of those, the same four are reused for every entry in the list.
       */
      final User.Mapper userFieldMapper = new User.Mapper();

      final FirstCheckIn.Mapper firstCheckInFieldMapper = new FirstCheckIn.Mapper();

      final LastCheckIn.Mapper lastCheckInFieldMapper = new LastCheckIn.Mapper();

      final CourseCert.Mapper courseCertFieldMapper = new CourseCert.Mapper();

      @Override
      public ListLeaderBoard map(ResponseReader reader) {
        // Non-optional in the descriptor, and the constructor rejects null anyway. A reply without
        // __typename therefore fails when the entry is built.
        final String __typename = reader.readString($responseFields[0]);
        // The result is assigned to String, so the ID custom type must arrive as a String at this
        // point. Any other runtime type would fail with a ClassCastException here.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final User user = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<User>() {
          @Override
          public User read(ResponseReader reader) {
            return userFieldMapper.map(reader);
          }
        });
        final String nationality = reader.readString($responseFields[3]);
        final String bibNumber = reader.readString($responseFields[4]);
        final String genderAgeGroup = reader.readString($responseFields[5]);
        final FirstCheckIn firstCheckIn = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<FirstCheckIn>() {
          @Override
          public FirstCheckIn read(ResponseReader reader) {
            return firstCheckInFieldMapper.map(reader);
          }
        });
        final LastCheckIn lastCheckIn = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<LastCheckIn>() {
          @Override
          public LastCheckIn read(ResponseReader reader) {
            return lastCheckInFieldMapper.map(reader);
          }
        });
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String cutOffTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String racerStatusStr = reader.readString($responseFields[10]);
        // The null check keeps an absent status as null. A non-null name with no matching
        // RacerStatusType constant makes valueOf throw IllegalArgumentException, which aborts
        // mapping of the whole response.
        final RacerStatusType racerStatus = racerStatusStr != null ? RacerStatusType.valueOf(racerStatusStr) : null;
        final String ranking = reader.readString($responseFields[11]);
        final String formattedRanking = reader.readString($responseFields[12]);
        final String completionTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[13]);
        final CourseCert courseCert = reader.readObject($responseFields[14], new ResponseReader.ObjectReader<CourseCert>() {
          @Override
          public CourseCert read(ResponseReader reader) {
            return courseCertFieldMapper.map(reader);
          }
        });
        // May return null, which is kept as a null Boolean rather than being turned into false.
        final Boolean checkedIn = reader.readBoolean($responseFields[15]);
        final String teamName = reader.readString($responseFields[16]);
        final String teamCategory = reader.readString($responseFields[17]);
        final String teamSequence = reader.readString($responseFields[18]);
        // The argument order must match the constructor's parameter list exactly. Many of the
        // parameters are Strings, so a swapped pair would still compile but would store values in
        // the wrong fields.
        return new ListLeaderBoard(__typename, _id, user, nationality, bibNumber, genderAgeGroup, firstCheckIn, lastCheckIn, startTime, cutOffTime, racerStatus, ranking, formattedRanking, completionTime, courseCert, checkedIn, teamName, teamCategory, teamSequence);
      }
    }
  }

  /**
   * Nested certificate details for an entry: a required __typename plus two optional values. It is
   * immutable and built only through its constructor.
   */
  public static class CourseCert {
    /**
     * Three descriptors at indices 0 to 2. The marshaller and Mapper use exactly these indices.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("allowDisplayCert", "allowDisplayCert", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("certUrl", "certUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final Boolean allowDisplayCert;

    @Nullable
    final String certUrl;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CourseCert(@Nonnull String __typename, @Nullable Boolean allowDisplayCert,
        @Nullable String certUrl) {
      // Only __typename is required. allowDisplayCert and certUrl may each be null.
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
          // allowDisplayCert is written as a nullable Boolean, so a null value is not turned into
          // false.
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
        // The two optional fields are compared null-safely, so two certificates that both lack a
        // URL compare equal when their other fields match.
        return this.__typename.equals(that.__typename)
         && ((this.allowDisplayCert == null) ? (that.allowDisplayCert == null) : this.allowDisplayCert.equals(that.allowDisplayCert))
         && ((this.certUrl == null) ? (that.certUrl == null) : this.certUrl.equals(that.certUrl));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked value for __typename "A" (hash 65) with both optional fields null: h = 1000003 ^ 65
      // = 999938. That is then multiplied by 1000003 twice, with XOR 0 each time. The first
      // multiplication overflows int and wraps, which is expected here.
      if (!$hashCodeMemoized) {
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

    /**
     * Stateless, so one instance can map any number of certificate objects.
     */
    public static final class Mapper implements ResponseFieldMapper<CourseCert> {
      @Override
      public CourseCert map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Boolean allowDisplayCert = reader.readBoolean($responseFields[1]);
        final String certUrl = reader.readString($responseFields[2]);
        return new CourseCert(__typename, allowDisplayCert, certUrl);
      }
    }
  }

  /**
   * A check-in record with a required __typename and six optional values. FirstCheckIn has the
   * same shape, but equals tests instanceof, so a LastCheckIn never equals a FirstCheckIn even
   * when every field matches.
   */
  public static class LastCheckIn {
    /**
     * Indices 1 to 4 and 6 are custom types, and only those are cast to CustomTypeField. Index 5,
     * elapsedRaceTime, is a plain string field and is read with readString.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("sequenceId", "sequenceId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String beaconId;

    @Nullable
    final String sequenceId;

    @Nullable
    final String userId;

    /**
     * An AWSDATETIME value held as the raw String the reader returns.
     */
    @Nullable
    final String checkInTime;

    /**
     * Plain text, not a custom type. Its format is whatever the server sends.
     */
    @Nullable
    final String elapsedRaceTime;

    @Nullable
    final String registerId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public LastCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
      // Only __typename is checked. All six optional values, including the id fields, may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.beaconId = beaconId;
      this.sequenceId = sequenceId;
      this.userId = userId;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.registerId = registerId;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String beaconId() {
      return this.beaconId;
    }

    @Nullable
    public String sequenceId() {
      return this.sequenceId;
    }

    @Nullable
    public String userId() {
      return this.userId;
    }

    @Nullable
    public String checkInTime() {
      return this.checkInTime;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    @Nullable
    public String registerId() {
      return this.registerId;
    }

    /**
     * Writes the seven fields in descriptor order. A custom-type write is used only where the
     * descriptor was built with forCustomType.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], beaconId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], sequenceId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], userId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], checkInTime);
          // Index 5 uses writeString because its descriptor was built with forString. Casting it
          // to CustomTypeField would fail.
          writer.writeString($responseFields[5], elapsedRaceTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], registerId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LastCheckIn{"
          + "__typename=" + __typename + ", "
          + "beaconId=" + beaconId + ", "
          + "sequenceId=" + sequenceId + ", "
          + "userId=" + userId + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "registerId=" + registerId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // The instanceof test limits equality to LastCheckIn objects, so an identically filled
      // FirstCheckIn compares unequal.
      if (o instanceof LastCheckIn) {
        LastCheckIn that = (LastCheckIn) o;
        return this.__typename.equals(that.__typename)
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId))
         && ((this.sequenceId == null) ? (that.sequenceId == null) : this.sequenceId.equals(that.sequenceId))
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as the other classes over all seven fields in declaration order, computed on
      // first call and then served from $hashCode.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        h *= 1000003;
        h ^= (sequenceId == null) ? 0 : sequenceId.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless. It reads the seven fields and builds a LastCheckIn, and a missing __typename
     * fails in the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<LastCheckIn> {
      @Override
      public LastCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new LastCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }

  /**
   * Same structure and rules as LastCheckIn, but a separate class. The two are neither
   * interchangeable in the ListLeaderBoard constructor nor equal to each other.
   */
  public static class FirstCheckIn {
    /**
     * Kept identical in layout to LastCheckIn's array. Each class's marshaller and Mapper still
     * depend only on this array's own indices.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("beaconId", "beaconId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("sequenceId", "sequenceId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("userId", "userId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("checkInTime", "checkInTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("elapsedRaceTime", "elapsedRaceTime", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("registerId", "registerId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nullable
    final String beaconId;

    @Nullable
    final String sequenceId;

    @Nullable
    final String userId;

    @Nullable
    final String checkInTime;

    @Nullable
    final String elapsedRaceTime;

    @Nullable
    final String registerId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public FirstCheckIn(@Nonnull String __typename, @Nullable String beaconId,
        @Nullable String sequenceId, @Nullable String userId, @Nullable String checkInTime,
        @Nullable String elapsedRaceTime, @Nullable String registerId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.beaconId = beaconId;
      this.sequenceId = sequenceId;
      this.userId = userId;
      this.checkInTime = checkInTime;
      this.elapsedRaceTime = elapsedRaceTime;
      this.registerId = registerId;
    }

    @Nonnull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public String beaconId() {
      return this.beaconId;
    }

    @Nullable
    public String sequenceId() {
      return this.sequenceId;
    }

    @Nullable
    public String userId() {
      return this.userId;
    }

    @Nullable
    public String checkInTime() {
      return this.checkInTime;
    }

    @Nullable
    public String elapsedRaceTime() {
      return this.elapsedRaceTime;
    }

    @Nullable
    public String registerId() {
      return this.registerId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], beaconId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], sequenceId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], userId);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], checkInTime);
          writer.writeString($responseFields[5], elapsedRaceTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], registerId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FirstCheckIn{"
          + "__typename=" + __typename + ", "
          + "beaconId=" + beaconId + ", "
          + "sequenceId=" + sequenceId + ", "
          + "userId=" + userId + ", "
          + "checkInTime=" + checkInTime + ", "
          + "elapsedRaceTime=" + elapsedRaceTime + ", "
          + "registerId=" + registerId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof FirstCheckIn means a LastCheckIn with the same values is never considered
      // equal.
      if (o instanceof FirstCheckIn) {
        FirstCheckIn that = (FirstCheckIn) o;
        return this.__typename.equals(that.__typename)
         && ((this.beaconId == null) ? (that.beaconId == null) : this.beaconId.equals(that.beaconId))
         && ((this.sequenceId == null) ? (that.sequenceId == null) : this.sequenceId.equals(that.sequenceId))
         && ((this.userId == null) ? (that.userId == null) : this.userId.equals(that.userId))
         && ((this.checkInTime == null) ? (that.checkInTime == null) : this.checkInTime.equals(that.checkInTime))
         && ((this.elapsedRaceTime == null) ? (that.elapsedRaceTime == null) : this.elapsedRaceTime.equals(that.elapsedRaceTime))
         && ((this.registerId == null) ? (that.registerId == null) : this.registerId.equals(that.registerId));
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
        h ^= (beaconId == null) ? 0 : beaconId.hashCode();
        h *= 1000003;
        h ^= (sequenceId == null) ? 0 : sequenceId.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (checkInTime == null) ? 0 : checkInTime.hashCode();
        h *= 1000003;
        h ^= (elapsedRaceTime == null) ? 0 : elapsedRaceTime.hashCode();
        h *= 1000003;
        h ^= (registerId == null) ? 0 : registerId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless. One shared instance per ListLeaderBoard.Mapper serves every entry's first
     * check-in.
     */
    public static final class Mapper implements ResponseFieldMapper<FirstCheckIn> {
      @Override
      public FirstCheckIn map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String beaconId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String sequenceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String userId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        final String checkInTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final String elapsedRaceTime = reader.readString($responseFields[5]);
        final String registerId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        return new FirstCheckIn(__typename, beaconId, sequenceId, userId, checkInTime, elapsedRaceTime, registerId);
      }
    }
  }

  /**
   * The racer shown on an entry. Both __typename and _id are required, while the name fields and
   * picture are optional.
   */
  public static class User {
    /**
     * Indices 0 and 1 are non-optional, matching the two checkNotNull calls in the constructor.
     * Index 1 is the only custom-type field here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("nickname", "nickname", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("firstName", "firstName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("lastName", "lastName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("profilePicture", "profilePicture", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nonnull
    final String __typename;

    @Nonnull
    final String _id;

    @Nullable
    final String nickname;

    @Nullable
    final String firstName;

    @Nullable
    final String lastName;

    @Nullable
    final String profilePicture;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public User(@Nonnull String __typename, @Nonnull String _id, @Nullable String nickname,
        @Nullable String firstName, @Nullable String lastName, @Nullable String profilePicture) {
      // Both required fields are checked before the optional ones are stored. A User is never
      // created without an _id.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.nickname = nickname;
      this.firstName = firstName;
      this.lastName = lastName;
      this.profilePicture = profilePicture;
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
    public String firstName() {
      return this.firstName;
    }

    @Nullable
    public String lastName() {
      return this.lastName;
    }

    @Nullable
    public String profilePicture() {
      return this.profilePicture;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast is valid only because index 1 was declared with forCustomType and
          // CustomType.ID.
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
      // The required __typename and _id are compared directly. The four optional fields use
      // null-safe tests, so two users that lack a nickname can still be equal.
      if (o instanceof User) {
        User that = (User) o;
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.nickname == null) ? (that.nickname == null) : this.nickname.equals(that.nickname))
         && ((this.firstName == null) ? (that.firstName == null) : this.firstName.equals(that.firstName))
         && ((this.lastName == null) ? (that.lastName == null) : this.lastName.equals(that.lastName))
         && ((this.profilePicture == null) ? (that.profilePicture == null) : this.profilePicture.equals(that.profilePicture));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The same fold over six fields. __typename and _id are hashed without null checks because
      // the constructor guarantees they are present.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= _id.hashCode();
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
     * Stateless. It reads the six fields in descriptor order and leaves the non-null rules to the
     * User constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<User> {
      @Override
      public User map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String nickname = reader.readString($responseFields[2]);
        final String firstName = reader.readString($responseFields[3]);
        final String lastName = reader.readString($responseFields[4]);
        final String profilePicture = reader.readString($responseFields[5]);
        // Argument order matches the constructor. Every parameter is a String, so a swapped pair
        // would compile unnoticed and store values in the wrong fields.
        return new User(__typename, _id, nickname, firstName, lastName, profilePicture);
      }
    }
  }
}
