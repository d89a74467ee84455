/*
 * Stand-in for the app's backend (its AppSync GraphQL API), which can't be had: a small generic
 * GraphQL parser and executor. It parses an operation document (operation type, name, variable
 * definitions, fields with literal or $variable arguments, nested selection sets, fragments,
 * __typename), hands each top-level field with its resolved arguments to a resolver, and projects
 * each answer onto the field's selection set, so an answer holds exactly the fields selected.
 *
 * Answers given to project() are Maps (field name -> value; a value may be a Supplier, computed only
 * when selected), Lists, Strings, Numbers, Booleans or null. Every Map names its type under
 * "__typename". A selected field that the Map doesn't hold is a validation error, as on the server.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class GraphQL {

    private GraphQL() {
    }

    /** A request that can't be parsed or validated, or an API error raised by a resolver. */
    static class GraphQLException extends RuntimeException {
        GraphQLException(String message) {
            super(message);
        }
    }

    /** Resolves one top-level field of an operation. */
    interface Resolver {
        Object resolve(String operationType, String field, Map<String, Object> args);
    }

    // ---------------------------------------------------------------------------------------
    // Document model

    static final class Document {
        final List<Operation> operations = new ArrayList<>();
        final Map<String, Fragment> fragments = new LinkedHashMap<>();

        Operation operation(String name) {
            if (name == null || name.isEmpty()) {
                if (operations.size() != 1) {
                    throw new GraphQLException("An operationName is required when the document holds "
                            + operations.size() + " operations");
                }
                return operations.get(0);
            }
            for (Operation op : operations) {
                if (name.equals(op.name)) {
                    return op;
                }
            }
            throw new GraphQLException("Unknown operation named '" + name + "'");
        }
    }

    static final class Operation {
        String type = "query";
        String name;
        final List<VariableDefinition> variables = new ArrayList<>();
        List<Selection> selections;
    }

    static final class VariableDefinition {
        String name;
        String type;
        boolean nonNull;
        Object defaultValue;
        boolean hasDefault;
    }

    interface Selection {
    }

    static final class Field implements Selection {
        String alias;
        String name;
        final Map<String, Object> arguments = new LinkedHashMap<>();
        List<Selection> selections;

        String key() {
            return alias != null ? alias : name;
        }
    }

    static final class FragmentSpread implements Selection {
        String name;
    }

    static final class InlineFragment implements Selection {
        String typeCondition;
        List<Selection> selections;
    }

    static final class Fragment {
        String name;
        String typeCondition;
        List<Selection> selections;
    }

    /** A $variable in an argument value. */
    static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Parser

    static Document parse(String text) {
        return new Parser(text).document();
    }

    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        Document document() {
            Document doc = new Document();
            skipIgnored();
            while (pos < s.length()) {
                if (peek() == '{') {
                    Operation op = new Operation();
                    op.selections = selectionSet();
                    doc.operations.add(op);
                } else {
                    String keyword = name();
                    if (keyword.equals("fragment")) {
                        Fragment f = new Fragment();
                        f.name = name();
                        if (!name().equals("on")) {
                            throw error("Expected 'on'");
                        }
                        f.typeCondition = name();
                        directives();
                        f.selections = selectionSet();
                        doc.fragments.put(f.name, f);
                    } else if (keyword.equals("query") || keyword.equals("mutation")
                            || keyword.equals("subscription")) {
                        Operation op = new Operation();
                        op.type = keyword;
                        if (isNameStart(peek())) {
                            op.name = name();
                        }
                        if (peek() == '(') {
                            variableDefinitions(op);
                        }
                        directives();
                        op.selections = selectionSet();
                        doc.operations.add(op);
                    } else {
                        throw error("Unexpected '" + keyword + "'");
                    }
                }
                skipIgnored();
            }
            if (doc.operations.isEmpty()) {
                throw error("The document holds no operation");
            }
            return doc;
        }

        private void variableDefinitions(Operation op) {
            expect('(');
            while (peek() != ')') {
                expect('$');
                VariableDefinition v = new VariableDefinition();
                v.name = name();
                expect(':');
                StringBuilder type = new StringBuilder();
                typeRef(type);
                v.type = type.toString();
                v.nonNull = v.type.endsWith("!");
                if (peek() == '=') {
                    expect('=');
                    v.defaultValue = value(true);
                    v.hasDefault = true;
                }
                directives();
                op.variables.add(v);
            }
            expect(')');
        }

        private void typeRef(StringBuilder out) {
            if (peek() == '[') {
                expect('[');
                out.append('[');
                typeRef(out);
                expect(']');
                out.append(']');
            } else {
                out.append(name());
            }
            if (peek() == '!') {
                expect('!');
                out.append('!');
            }
        }

        private List<Selection> selectionSet() {
            expect('{');
            List<Selection> list = new ArrayList<>();
            while (peek() != '}') {
                if (peek() == '.') {
                    expect('.');
                    expect('.');
                    expect('.');
                    String spreadName = isNameStart(peek()) ? name() : null;
                    if (spreadName != null && !spreadName.equals("on")) {
                        FragmentSpread spread = new FragmentSpread();
                        spread.name = spreadName;
                        directives();
                        list.add(spread);
                    } else {
                        InlineFragment inline = new InlineFragment();
                        if (spreadName != null) {
                            inline.typeCondition = name();
                        }
                        directives();
                        inline.selections = selectionSet();
                        list.add(inline);
                    }
                    continue;
                }
                Field f = new Field();
                String first = name();
                if (peek() == ':') {
                    expect(':');
                    f.alias = first;
                    f.name = name();
                } else {
                    f.name = first;
                }
                if (peek() == '(') {
                    expect('(');
                    while (peek() != ')') {
                        String arg = name();
                        expect(':');
                        f.arguments.put(arg, value(false));
                    }
                    expect(')');
                }
                directives();
                if (peek() == '{') {
                    f.selections = selectionSet();
                }
                list.add(f);
            }
            expect('}');
            return list;
        }

        /** Directives are read and ignored (the app's operations use none). */
        private void directives() {
            while (peek() == '@') {
                expect('@');
                name();
                if (peek() == '(') {
                    expect('(');
                    while (peek() != ')') {
                        name();
                        expect(':');
                        value(false);
                    }
                    expect(')');
                }
            }
        }

        private Object value(boolean constant) {
            char c = peek();
            if (c == '$') {
                if (constant) {
                    throw error("A variable is not allowed here");
                }
                expect('$');
                return new Variable(name());
            }
            if (c == '"') {
                return string();
            }
            if (c == '[') {
                expect('[');
                List<Object> list = new ArrayList<>();
                while (peek() != ']') {
                    list.add(value(constant));
                }
                expect(']');
                return list;
            }
            if (c == '{') {
                expect('{');
                Map<String, Object> map = new LinkedHashMap<>();
                while (peek() != '}') {
                    String key = name();
                    expect(':');
                    map.put(key, value(constant));
                }
                expect('}');
                return map;
            }
            if (c == '-' || Character.isDigit(c)) {
                return number();
            }
            String word = name();
            switch (word) {
                case "true":
                    return Boolean.TRUE;
                case "false":
                    return Boolean.FALSE;
                case "null":
                    return null;
                default:
                    return word; // enum value, passed on by name
            }
        }

        private Object number() {
            int start = pos;
            if (s.charAt(pos) == '-') {
                pos++;
            }
            boolean isFloat = false;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isDigit(c)) {
                    pos++;
                } else if (c == '.' || c == 'e' || c == 'E' || c == '+' || (c == '-' && isFloat)) {
                    isFloat = true;
                    pos++;
                } else {
                    break;
                }
            }
            String n = s.substring(start, pos);
            skipIgnored();
            try {
                return isFloat ? (Object) Double.valueOf(n) : (Object) Integer.valueOf(n);
            } catch (NumberFormatException e) {
                throw error("Bad number " + n);
            }
        }

        private String string() {
            // A block string comes back as the raw text between the triple quotes, with no
            // handling of an escaped triple quote and no stripping of common indentation or of
            // blank first and last lines. GraphQL does all of these for block strings.
            if (s.startsWith("\"\"\"", pos)) {
                int end = s.indexOf("\"\"\"", pos + 3);
                if (end < 0) {
                    throw error("Unterminated block string");
                }
                String v = s.substring(pos + 3, end);
                pos = end + 3;
                skipIgnored();
                return v;
            }
            pos++;
            StringBuilder b = new StringBuilder();
            while (true) {
                if (pos >= s.length()) {
                    throw error("Unterminated string");
                }
                char c = s.charAt(pos++);
                if (c == '"') {
                    break;
                }
                if (c == '\\') {
                    char e = s.charAt(pos++);
                    switch (e) {
                        case 'n': b.append('\n'); break;
                        case 't': b.append('\t'); break;
                        case 'r': b.append('\r'); break;
                        case 'b': b.append('\b'); break;
                        case 'f': b.append('\f'); break;
                        case 'u':
                            b.append((char) Integer.parseInt(s.substring(pos, pos + 4), 16));
                            pos += 4;
                            break;
                        // An unknown escape such as \q keeps the escaped character in this stub.
                        // GraphQL rejects such a string as a syntax error.
                        default: b.append(e);
                    }
                } else {
                    b.append(c);
                }
            }
            skipIgnored();
            return b.toString();
        }

        private String name() {
            if (pos >= s.length() || !isNameStart(s.charAt(pos))) {
                throw error("Expected a name");
            }
            int start = pos;
            while (pos < s.length() && isNameChar(s.charAt(pos))) {
                pos++;
            }
            String n = s.substring(start, pos);
            skipIgnored();
            return n;
        }


        private void expect(char c) {
            if (pos >= s.length() || s.charAt(pos) != c) {
                throw error("Expected '" + c + "'");
            }
            pos++;
            if (c != '.') {
                skipIgnored();
            }
        }

        private char peek() {
            return pos < s.length() ? s.charAt(pos) : '\0';
        }

        /** Skips white space, commas and # comments, which GraphQL ignores. */
        private void skipIgnored() {
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (c == '#') {
                    while (pos < s.length() && s.charAt(pos) != '\n') {
                        pos++;
                    }
                } else if (Character.isWhitespace(c) || c == ',' || c == '\uFEFF') {
                    pos++;
                } else {
                    break;
                }
            }
        }

        private static boolean isNameStart(char c) {
            return c == '_' || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
        }

        private static boolean isNameChar(char c) {
            return isNameStart(c) || (c >= '0' && c <= '9');
        }

        private GraphQLException error(String message) {
            return new GraphQLException("Syntax error at offset " + pos + ": " + message);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Execution

    /**
     * Checks the variables against the operation's definitions (required ones present, defaults
     * applied) and returns the values by name.
     */
    static Map<String, Object> coerceVariables(Operation op, Map<String, Object> given) {
        Map<String, Object> values = new LinkedHashMap<>();
        Map<String, Object> in = given != null ? given : Collections.<String, Object>emptyMap();
        for (VariableDefinition v : op.variables) {
            // A non-null variable sent explicitly as null falls back to its default here, where
            // GraphQL raises an error for an explicit null on a non-null type. Values are not
            // checked against their declared types at all.
            if (in.containsKey(v.name) && (in.get(v.name) != null || !v.nonNull)) {
                values.put(v.name, in.get(v.name));
            } else if (v.hasDefault) {
                values.put(v.name, v.defaultValue);
            } else if (v.nonNull) {
                throw new GraphQLException("Variable '" + v.name + "' has coerced Null value for NonNull type '"
                        + v.type + "'");
            }
        }
        return values;
    }

    /** The field's arguments with $variables replaced by their values; unset variables are left out. */
    static Map<String, Object> arguments(Field f, Map<String, Object> variables) {
        Map<String, Object> args = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : f.arguments.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Variable && !variables.containsKey(((Variable) v).name)) {
                continue;
            }
            args.put(e.getKey(), substitute(v, variables));
        }
        return args;
    }

    @SuppressWarnings("unchecked")
    private static Object substitute(Object v, Map<String, Object> variables) {
        if (v instanceof Variable) {
            return variables.get(((Variable) v).name);
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) v) {
                out.add(substitute(item, variables));
            }
            return out;
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                if (e.getValue() instanceof Variable && !variables.containsKey(((Variable) e.getValue()).name)) {
                    continue;
                }
                out.put(e.getKey(), substitute(e.getValue(), variables));
            }
            return out;
        }
        return v;
    }

    /** The top-level fields of an operation, fragments expanded. */
    static List<Field> rootFields(Document doc, Operation op) {
        List<Field> out = new ArrayList<>();
        collect(doc, op.selections, null, out);
        return out;
    }

    private static void collect(Document doc, List<Selection> selections, String typeName, List<Field> out) {
        for (Selection sel : selections) {
            if (sel instanceof Field) {
                out.add((Field) sel);
            } else if (sel instanceof InlineFragment) {
                InlineFragment in = (InlineFragment) sel;
                // Type conditions match only the exact __typename. A fragment on an interface or
                // union therefore never applies to an object of an implementing or member type,
                // unlike GraphQL.
                if (in.typeCondition == null || typeName == null || in.typeCondition.equals(typeName)) {
                    collect(doc, in.selections, typeName, out);
                }
            } else {
                Fragment f = doc.fragments.get(((FragmentSpread) sel).name);
                if (f == null) {
                    throw new GraphQLException("Unknown fragment '" + ((FragmentSpread) sel).name + "'");
                }
                if (typeName == null || f.typeCondition.equals(typeName)) {
                    collect(doc, f.selections, typeName, out);
                }
            }
        }
    }

    /**
     * Runs every top-level field of the operation through the resolver and returns the response
     * body: {"data": {...}} plus "errors" when a field failed. A failed field is null in "data".
     */
    static Map<String, Object> execute(Document doc, Operation op, Map<String, Object> variables, Resolver resolver) {
        Map<String, Object> response = new LinkedHashMap<>();
        Map<String, Object> data = new LinkedHashMap<>();
        List<Object> errors = new ArrayList<>();
        Map<String, Object> vars;
        try {
            vars = coerceVariables(op, variables);
        } catch (GraphQLException e) {
            errors.add(error(e.getMessage(), null));
            response.put("data", null);
            response.put("errors", errors);
            return response;
        }
        // A subscription is resolved once, like a query, and answered with a single response. A
        // real GraphQL subscription instead delivers a stream of events.
        String rootType = op.type.equals("query") ? "Query" : op.type.equals("mutation") ? "Mutation" : "Subscription";
        for (Field f : rootFields(doc, op)) {
            if (f.name.equals("__typename")) {
                data.put(f.key(), rootType);
                continue;
            }
            try {
                Object value = resolver.resolve(op.type, f.name, arguments(f, vars));
                data.put(f.key(), project(doc, value, f.selections, f.name));
            } catch (GraphQLException e) {
                data.put(f.key(), null);
                errors.add(error(e.getMessage(), f.key()));
            }
        }
        response.put("data", data);
        if (!errors.isEmpty()) {
            response.put("errors", errors);
        }
        return response;
    }

    private static Map<String, Object> error(String message, String path) {
        Map<String, Object> e = new LinkedHashMap<>();
        if (path != null) {
            List<Object> p = new ArrayList<>();
            p.add(path);
            e.put("path", p);
        }
        e.put("data", null);
        e.put("errorType", null);
        e.put("errorInfo", null);
        List<Object> locations = new ArrayList<>();
        e.put("locations", locations);
        e.put("message", message);
        return e;
    }

    /**
     * The answer projected onto a selection set: Maps keep only the selected fields (Suppliers
     * called, __typename filled), Lists are projected item by item, scalars pass as they are.
     */
    @SuppressWarnings("unchecked")
    static Object project(Document doc, Object value, List<Selection> selections, String fieldName) {
        if (value instanceof Supplier) {
            value = ((Supplier<Object>) value).get();
        }
        if (value == null) {
            return null;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                out.add(project(doc, item, selections, fieldName));
            }
            return out;
        }
        if (value instanceof Map) {
            if (selections == null) {
                throw new GraphQLException("Validation error of type SubSelectionRequired: Sub selection required for type "
                        + ((Map<String, Object>) value).get("__typename") + " of field " + fieldName);
            }
            Map<String, Object> object = (Map<String, Object>) value;
            String typeName = (String) object.get("__typename");
            List<Field> fields = new ArrayList<>();
            collect(doc, selections, typeName, fields);
            Map<String, Object> out = new LinkedHashMap<>();
            for (Field f : fields) {
                if (!object.containsKey(f.name)) {
                    throw new GraphQLException("Validation error of type FieldUndefined: Field '" + f.name
                            + "' in type '" + typeName + "' is undefined");
                }
                // Fields sharing a response key are not merged, so a later one overwrites the
                // earlier one in the map. GraphQL merges their selection sets into one.
                out.put(f.key(), project(doc, object.get(f.name), f.selections, f.name));
            }
            return out;
        }
        if (selections != null) {
            throw new GraphQLException("Validation error of type SubSelectionNotAllowed: Sub selection not allowed on leaf field "
                    + fieldName);
        }
        return value;
    }
}
