/*
 * Maps the GraphQL schema's custom scalars ID and AWSDateTime for Apollo. typeName gives the
 * schema's name for each scalar, and javaType gives String, the class their values are held in.
 */
package type;

import com.apollographql.apollo.api.ScalarType;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;

/**
 * The schema's custom scalars; both travel as strings.
 */
public enum CustomType implements ScalarType {
  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  },

  AWSDATETIME {
    @Override
    public String typeName() {
      return "AWSDateTime";
    }

    @Override
    public Class javaType() {
      return String.class;
    }
  }
}
