/*
 * Defines the ListEvent GraphQL query and parses its response into immutable value objects. The
 * query requires a filter and takes an optional page number and page size. The constructor or the
 * Builder checks the filter and packs the three inputs into Variables, whose marshaller writes
 * them as request input. The query text is sent alongside them, and responseFieldMapper reads the
 * reply through Data, ListEvent and SimpleCourseInfo, each Mapper handing nested objects to the
 * next. Each value class can also write itself back out through its marshaller. Each value class
 * caches its toString text and hash code after the first call.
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
import type.ListEventFilter;

/**
 * One page of events matching the list filter.
 */
public final class ListEventQuery implements Query<ListEventQuery.Data, ListEventQuery.Data, ListEventQuery.Variables> {
  /**
   * The selection set here must list the same fields, in the same nesting, as the $responseFields
   * arrays below. Adding a field means changing this text, the matching array, and the
   * constructor, accessors, marshaller, mapper, equals, hashCode and toString of that class. The
   * $filter, $pageNum and $pageSize names must also match the keys Variables puts in its map.
   */
  public static final String OPERATION_DEFINITION = "query ListEvent($filter: ListEventFilter!, $pageNum: Int, $pageSize: Int) {\n"
      + "  listEvent(filter: $filter, pageNum: $pageNum, pageSize: $pageSize) {\n"
      + "    __typename\n"
      + "    _id\n"
      + "    name\n"
      + "    image\n"
      + "    category\n"
      + "    country\n"
      + "    location\n"
      + "    description\n"
      + "    startTime\n"
      + "    endTime\n"
      + "    emergencyServiceContact\n"
      + "    organizerContact\n"
      + "    organizerEmail\n"
      + "    simpleCourseInfo {\n"
      + "      __typename\n"
      + "      names\n"
      + "      isRegistered\n"
      + "      isRegisteredThisEvent\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * No fragment definitions are appended, so the document sent to the server is the operation text
   * unchanged.
   */
  public static final String QUERY_DOCUMENT = OPERATION_DEFINITION;

  /**
   * The returned name must stay equal to the operation name written after "query" in
   * OPERATION_DEFINITION.
   */
  private static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ListEvent";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final ListEventQuery.Variables variables;

  /**
   * Rejects a null filter here as well as in Builder.build, so a query built directly with the
   * constructor also always carries a filter. A null pageNum or pageSize is accepted and passed on
   * to Variables as null.
   */
  public ListEventQuery(@Nonnull ListEventFilter filter, @Nullable Integer pageNum,
      @Nullable Integer pageSize) {
    Utils.checkNotNull(filter, "filter == null");
    variables = new ListEventQuery.Variables(filter, pageNum, pageSize);
  }

  @Override
  public String operationId() {
    // A fixed identifier string returned for this operation; it is kept as given and not derived
    // from the query text at run time.
    return "d140908e8cdb938882e99bc00e06d3f9f8d2acf3b0c1e2f41376ead66e368d34";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data serves as both the raw and the wrapped result type of this query, so the parsed object is
   * returned as is.
   */
  @Override
  public ListEventQuery.Data wrapData(ListEventQuery.Data data) {
    return data;
  }

  @Override
  public ListEventQuery.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is made per call, and with it a new ListEvent.Mapper and
   * SimpleCourseInfo.Mapper.
   */
  @Override
  public ResponseFieldMapper<ListEventQuery.Data> responseFieldMapper() {
    return new ListEventQuery.Data.Mapper();
  }

  /**
   * The returned Builder starts with all three inputs null, so filter must be set before build is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Mutable and not reusable-safe across threads: each setter overwrites one field and returns the
   * same builder, so calls can be chained in any order before build.
   */
  public static final class Builder {
    /**
     * Nonnull is only an annotation here; the field stays null until filter() is called, and build
     * is where that is checked.
     */
    private @Nonnull ListEventFilter filter;

    private @Nullable Integer pageNum;

    private @Nullable Integer pageSize;

    Builder() {
    }

    public Builder filter(@Nonnull ListEventFilter filter) {
      this.filter = filter;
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

    /**
     * Calling build twice yields two separate queries holding the same filter object and page
     * values.
     */
    public ListEventQuery build() {
      Utils.checkNotNull(filter, "filter == null");
      return new ListEventQuery(filter, pageNum, pageSize);
    }
  }

  /**
   * Immutable holder of the request inputs. The fields back the typed accessors and the
   * marshaller, while valueMap mirrors them under their GraphQL variable names.
   */
  public static final class Variables extends Operation.Variables {
    private final @Nonnull ListEventFilter filter;

    private final @Nullable Integer pageNum;

    private final @Nullable Integer pageSize;

    /**
     * A LinkedHashMap keeps insertion order, so the map lists filter, pageNum, pageSize in that
     * order. Being transient, it is skipped by Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@Nonnull ListEventFilter filter, @Nullable Integer pageNum,
        @Nullable Integer pageSize) {
      this.filter = filter;
      this.pageNum = pageNum;
      this.pageSize = pageSize;
      // Every key is put even when its value is null. For example, new Variables(f, null, 20)
      // yields a three-entry map with pageNum mapped to null, not a two-entry map.
      this.valueMap.put("filter", filter);
      this.valueMap.put("pageNum", pageNum);
      this.valueMap.put("pageSize", pageSize);
    }

    public @Nonnull ListEventFilter filter() {
      return filter;
    }

    public @Nullable Integer pageNum() {
      return pageNum;
    }

    public @Nullable Integer pageSize() {
      return pageSize;
    }

    /**
     * Wraps the map on each call, so callers can read it but any put or remove through the
     * returned view is rejected.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The filter serializes itself through its own marshaller, so its nested input fields
          // are written by the filter type, not here.
          writer.writeObject("filter", filter.marshaller());
          writer.writeInt("pageNum", pageNum);
          writer.writeInt("pageSize", pageSize);
        }
      };
    }
  }

  /**
   * Root of the response: holds the list under the listEvent key, which may be null when the
   * server returns no list.
   */
  public static class Data implements Operation.Data {
    /**
     * A single field, listEvent, whose argument map has one entry per query argument. Each entry
     * is marked kind Variable with variableName pointing at a key of Variables.valueMap, which
     * ties the response field to the request values. The true flag marks the list as optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("listEvent", "listEvent", new UnmodifiableMapBuilder<String, Object>(3)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter")
        .build())
        .put("pageNum", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageNum")
        .build())
        .put("pageSize", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "pageSize")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Package-visible and final; the list object itself is whatever the mapper or caller supplied.
     */
    final @Nullable List<ListEvent> listEvent;

    /**
     * Cached on the first toString call; the field is final, so the text is built once.
     */
    private volatile String $toString;

    /**
     * Only meaningful once $hashCodeMemoized is true. Both fields are volatile and the hash is
     * written first, so a thread that sees the flag set also sees the stored hash.
     */
    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<ListEvent> listEvent) {
      this.listEvent = listEvent;
    }

    public @Nullable List<ListEvent> listEvent() {
      return this.listEvent;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null list is passed straight to the writer; for a non-null list each element is cast
          // to ListEvent and written through its own marshaller.
          writer.writeList($responseFields[0], listEvent, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeObject(((ListEvent) value).marshaller());
            }
          });
        }
      };
    }

    /**
     * Calls toString on the list, which in turn renders each ListEvent through its own cached
     * toString.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "listEvent=" + listEvent
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // The identity check short-circuits; otherwise two Data objects are equal when both lists
      // are null or the lists are equal element by element.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.listEvent == null) ? (that.listEvent == null) : this.listEvent.equals(that.listEvent));
      }
      return false;
    }

    /**
     * Uses the same multiply-then-xor step as the other value classes. For a null list, h = 1 ×
     * 1000003 = 1000003, xor 0 leaves 1000003, so every Data with a null list hashes to 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Overflow simply wraps in int arithmetic, which is harmless for a hash.
        h *= 1000003;
        h ^= (listEvent == null) ? 0 : listEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point for parsing: reads the listEvent field and builds one Data per response.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the list rather than made per
       * item.
       */
      final ListEvent.Mapper listEventFieldMapper = new ListEvent.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList walks the array item by item; each item is read as an object and handed to
        // listEventFieldMapper. A missing list yields null here, which Data accepts.
        final List<ListEvent> listEvent = reader.readList($responseFields[0], new ResponseReader.ListReader<ListEvent>() {
          @Override
          public ListEvent read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ListEvent>() {
              @Override
              public ListEvent read(ResponseReader reader) {
                return listEventFieldMapper.map(reader);
              }
            });
          }
        });
        // The list is stored as returned by the reader, without copying.
        return new Data(listEvent);
      }
    }
  }

  /**
   * One event of the list page; the keys are those EventModel reads. The list shows course
   * names and registration flags from simpleCourseInfo, so the courses themselves are not
   * selected.
   */
  public static class ListEvent {
    /**
     * The position of each field matters: the marshaller and mapper below address entries by index
     * (0 for __typename up to 13 for simpleCourseInfo), so inserting a field shifts every later
     * index. The false flag on __typename and _id marks them required; all others are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("_id", "_id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("image", "image", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("category", "category", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.AWSDATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("emergencyServiceContact", "emergencyServiceContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerContact", "organizerContact", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("organizerEmail", "organizerEmail", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("simpleCourseInfo", "simpleCourseInfo", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Set only after the null check in the constructor, so equals and hashCode can call methods on
     * it without a guard.
     */
    final @Nonnull String __typename;

    /**
     * The ID custom type is held as a plain String; no conversion to another type happens in this
     * class.
     */
    final @Nonnull String _id;

    final @Nullable String name;

    final @Nullable String image;

    final @Nullable String category;

    final @Nullable String country;

    final @Nullable String location;

    final @Nullable String description;

    /**
     * Date-time custom values are kept as the raw strings the reader returned; nothing here parses
     * or checks their format, so comparisons in equals are textual.
     */
    final @Nullable String startTime;

    final @Nullable String endTime;

    final @Nullable String emergencyServiceContact;

    final @Nullable String organizerContact;

    final @Nullable String organizerEmail;

    /**
     * Null when the server omits the object; the marshaller writes a null object in that case.
     */
    final @Nullable SimpleCourseInfo simpleCourseInfo;

    /**
     * The three cache fields follow the same scheme as in Data: text built once, hash stored
     * before its flag is set.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * Argument order must match the Mapper call at the end of ListEvent.Mapper.map, since most
     * parameters are Strings and a swap would still compile.
     */
    public ListEvent(@Nonnull String __typename, @Nonnull String _id, @Nullable String name,
        @Nullable String image, @Nullable String category, @Nullable String country,
        @Nullable String location, @Nullable String description, @Nullable String startTime,
        @Nullable String endTime, @Nullable String emergencyServiceContact,
        @Nullable String organizerContact, @Nullable String organizerEmail,
        @Nullable SimpleCourseInfo simpleCourseInfo) {
      // Only __typename and _id are checked; the remaining twelve values may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this._id = Utils.checkNotNull(_id, "_id == null");
      this.name = name;
      this.image = image;
      this.category = category;
      this.country = country;
      this.location = location;
      this.description = description;
      this.startTime = startTime;
      this.endTime = endTime;
      this.emergencyServiceContact = emergencyServiceContact;
      this.organizerContact = organizerContact;
      this.organizerEmail = organizerEmail;
      this.simpleCourseInfo = simpleCourseInfo;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nonnull String _id() {
      return this._id;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String image() {
      return this.image;
    }

    public @Nullable String category() {
      return this.category;
    }

    public @Nullable String country() {
      return this.country;
    }

    public @Nullable String location() {
      return this.location;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String startTime() {
      return this.startTime;
    }

    public @Nullable String endTime() {
      return this.endTime;
    }

    public @Nullable String emergencyServiceContact() {
      return this.emergencyServiceContact;
    }

    public @Nullable String organizerContact() {
      return this.organizerContact;
    }

    public @Nullable String organizerEmail() {
      return this.organizerEmail;
    }

    public @Nullable SimpleCourseInfo simpleCourseInfo() {
      return this.simpleCourseInfo;
    }

    /**
     * Writes each field at the same index the mapper reads it from, so a marshalled event can be
     * read back into an equal ListEvent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast holds because entry 1 was built with forCustomType, which makes a
          // CustomTypeField; the same applies to entries 8 and 9.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], _id);
          writer.writeString($responseFields[2], name);
          writer.writeString($responseFields[3], image);
          writer.writeString($responseFields[4], category);
          writer.writeString($responseFields[5], country);
          writer.writeString($responseFields[6], location);
          writer.writeString($responseFields[7], description);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[8], startTime);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], endTime);
          writer.writeString($responseFields[10], emergencyServiceContact);
          writer.writeString($responseFields[11], organizerContact);
          writer.writeString($responseFields[12], organizerEmail);
          // The nested object writes itself through its own marshaller; only an absent object is
          // written as null.
          writer.writeObject($responseFields[13], simpleCourseInfo != null ? simpleCourseInfo.marshaller() : null);
        }
      };
    }

    /**
     * The text includes every field, so it can be long for events with long descriptions, but it
     * is built only once.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ListEvent{"
          + "__typename=" + __typename + ", "
          + "_id=" + _id + ", "
          + "name=" + name + ", "
          + "image=" + image + ", "
          + "category=" + category + ", "
          + "country=" + country + ", "
          + "location=" + location + ", "
          + "description=" + description + ", "
          + "startTime=" + startTime + ", "
          + "endTime=" + endTime + ", "
          + "emergencyServiceContact=" + emergencyServiceContact + ", "
          + "organizerContact=" + organizerContact + ", "
          + "organizerEmail=" + organizerEmail + ", "
          + "simpleCourseInfo=" + simpleCourseInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares __typename and _id directly since they are never null, then the twelve optional
      // fields with null-aware checks where two nulls count as equal.
      if (o instanceof ListEvent) {
        ListEvent that = (ListEvent) o;
        return this.__typename.equals(that.__typename)
         && this._id.equals(that._id)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.image == null) ? (that.image == null) : this.image.equals(that.image))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
         && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
         && ((this.emergencyServiceContact == null) ? (that.emergencyServiceContact == null) : this.emergencyServiceContact.equals(that.emergencyServiceContact))
         && ((this.organizerContact == null) ? (that.organizerContact == null) : this.organizerContact.equals(that.organizerContact))
         && ((this.organizerEmail == null) ? (that.organizerEmail == null) : this.organizerEmail.equals(that.organizerEmail))
         && ((this.simpleCourseInfo == null) ? (that.simpleCourseInfo == null) : this.simpleCourseInfo.equals(that.simpleCourseInfo));
      }
      return false;
    }

    /**
     * Folds the fourteen fields in declaration order with the same multiply-then-xor step; a null
     * field contributes 0. Equal events therefore always produce the same hash, as equals
     * requires.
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
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (image == null) ? 0 : image.hashCode();
        h *= 1000003;
        h ^= (category == null) ? 0 : category.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (startTime == null) ? 0 : startTime.hashCode();
        h *= 1000003;
        h ^= (endTime == null) ? 0 : endTime.hashCode();
        h *= 1000003;
        h ^= (emergencyServiceContact == null) ? 0 : emergencyServiceContact.hashCode();
        h *= 1000003;
        h ^= (organizerContact == null) ? 0 : organizerContact.hashCode();
        h *= 1000003;
        h ^= (organizerEmail == null) ? 0 : organizerEmail.hashCode();
        h *= 1000003;
        h ^= (simpleCourseInfo == null) ? 0 : simpleCourseInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads one event object: scalar fields first, in index order, then the nested
     * simpleCourseInfo object.
     */
    public static final class Mapper implements ResponseFieldMapper<ListEvent> {
      /**
       * One SimpleCourseInfo.Mapper serves every event this mapper reads.
       */
      final SimpleCourseInfo.Mapper simpleCourseInfoFieldMapper = new SimpleCourseInfo.Mapper();

      @Override
      public ListEvent map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast matches the CustomTypeField built for _id, and the value is taken as a String.
        final String _id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String name = reader.readString($responseFields[2]);
        final String image = reader.readString($responseFields[3]);
        final String category = reader.readString($responseFields[4]);
        final String country = reader.readString($responseFields[5]);
        final String location = reader.readString($responseFields[6]);
        final String description = reader.readString($responseFields[7]);
        // Both date-time fields are read with their custom-type adapters and assigned to String;
        // no further parsing happens here.
        final String startTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[8]);
        final String endTime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        final String emergencyServiceContact = reader.readString($responseFields[10]);
        final String organizerContact = reader.readString($responseFields[11]);
        final String organizerEmail = reader.readString($responseFields[12]);
        // readObject calls the reader only when the field holds an object; an absent object leaves
        // simpleCourseInfo null.
        final SimpleCourseInfo simpleCourseInfo = reader.readObject($responseFields[13], new ResponseReader.ObjectReader<SimpleCourseInfo>() {
          @Override
          public SimpleCourseInfo read(ResponseReader reader) {
            return simpleCourseInfoFieldMapper.map(reader);
          }
        });
        // A null __typename or _id from the server makes the constructor reject the event, which
        // stops parsing of the whole list.
        return new ListEvent(__typename, _id, name, image, category, country, location, description, startTime, endTime, emergencyServiceContact, organizerContact, organizerEmail, simpleCourseInfo);
      }
    }
  }

  /**
   * Course names of the event with the caller's registration flags. SimpleCourseInfo reads
   * isRegisteredThisEvent with !!, so the server sends it whenever it sends this object.
   */
  public static class SimpleCourseInfo {
    /**
     * Four fields read and written by index: 0 __typename (required), 1 names and 2 isRegistered
     * as lists, 3 isRegisteredThisEvent as a single Boolean. All but __typename are optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("names", "names", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("isRegistered", "isRegistered", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isRegisteredThisEvent", "isRegisteredThisEvent", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Checked in the constructor, so equals and hashCode can use it without a null guard.
     */
    final @Nonnull String __typename;

    final @Nullable List<String> names;

    final @Nullable List<Boolean> isRegistered;

    final @Nullable Boolean isRegisteredThisEvent;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    /**
     * The lists are stored as given, not copied, and no check relates the size of names to the
     * size of isRegistered.
     */
    public SimpleCourseInfo(@Nonnull String __typename, @Nullable List<String> names,
        @Nullable List<Boolean> isRegistered, @Nullable Boolean isRegisteredThisEvent) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.names = names;
      this.isRegistered = isRegistered;
      this.isRegisteredThisEvent = isRegisteredThisEvent;
    }

    public @Nonnull String __typename() {
      return this.__typename;
    }

    public @Nullable List<String> names() {
      return this.names;
    }

    public @Nullable List<Boolean> isRegistered() {
      return this.isRegistered;
    }

    public @Nullable Boolean isRegisteredThisEvent() {
      return this.isRegisteredThisEvent;
    }

    /**
     * Writes the four fields in index order, each list item by item, so the output can be read
     * back by Mapper into an equal object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Each element is handed to the item writer as a string; a null list is passed on to the
          // writer as null.
          writer.writeList($responseFields[1], names, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeString(value);
            }
          });
          writer.writeList($responseFields[2], isRegistered, new ResponseWriter.ListWriter() {
            @Override
            public void write(Object value, ResponseWriter.ListItemWriter listItemWriter) {
              listItemWriter.writeBoolean(value);
            }
          });
          // A null Boolean is passed through unchanged to the writer.
          writer.writeBoolean($responseFields[3], isRegisteredThisEvent);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SimpleCourseInfo{"
          + "__typename=" + __typename + ", "
          + "names=" + names + ", "
          + "isRegistered=" + isRegistered + ", "
          + "isRegisteredThisEvent=" + isRegisteredThisEvent
          + "}";
      }
      return $toString;
    }

    /**
     * Each list is compared with List.equals, so order and every element count: [a, b] and [b, a]
     * are unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SimpleCourseInfo) {
        SimpleCourseInfo that = (SimpleCourseInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.names == null) ? (that.names == null) : this.names.equals(that.names))
         && ((this.isRegistered == null) ? (that.isRegistered == null) : this.isRegistered.equals(that.isRegistered))
         && ((this.isRegisteredThisEvent == null) ? (that.isRegisteredThisEvent == null) : this.isRegisteredThisEvent.equals(that.isRegisteredThisEvent));
      }
      return false;
    }

    /**
     * Same hash scheme as ListEvent; list hashes depend on element order, matching how equals
     * compares the lists.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (names == null) ? 0 : names.hashCode();
        h *= 1000003;
        h ^= (isRegistered == null) ? 0 : isRegistered.hashCode();
        h *= 1000003;
        h ^= (isRegisteredThisEvent == null) ? 0 : isRegisteredThisEvent.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so one instance can be reused for every event, as ListEvent.Mapper does.
     */
    public static final class Mapper implements ResponseFieldMapper<SimpleCourseInfo> {
      @Override
      public SimpleCourseInfo map(ResponseReader reader) {
        // A null __typename here is rejected by the constructor when the object is built at the
        // end of map.
        final String __typename = reader.readString($responseFields[0]);
        final List<String> names = reader.readList($responseFields[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final List<Boolean> isRegistered = reader.readList($responseFields[2], new ResponseReader.ListReader<Boolean>() {
          @Override
          public Boolean read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readBoolean();
          }
        });
        // Stays null when the field is absent or null; no default of false is filled in.
        final Boolean isRegisteredThisEvent = reader.readBoolean($responseFields[3]);
        return new SimpleCourseInfo(__typename, names, isRegistered, isRegisteredThisEvent);
      }
    }
  }
}
