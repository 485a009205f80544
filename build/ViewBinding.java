/*
 * Turns each layout XML file into a Java binding source. main parses every file in the layout
 * folder with the JDK's DOM parser, makes each element whose android:id starts with @+id/ a typed
 * public field set by findViewById, and writes one class per layout into the databinding package
 * of the output folder, overwriting older files. type and camel only shape the generated names.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Generates the ViewBinding classes that Android's build makes: for each layout foo_bar.xml a class
 * FooBarBinding with getRoot(), inflate, bind and a field for each view with an @+id.
 * Usage: java ViewBinding.java <layout folder> <output source folder>
 */
public class ViewBinding {
    private static final String PACKAGE = "com.melviza.lukycrushdatingapp";

    public static void main(String[] args) throws Exception {
        // Both arguments are required. The package's dots become folders, so the source sits where
        // javac expects it.
        Path out = Path.of(args[1], PACKAGE.replace('.', '/'), "databinding");
        Files.createDirectories(out);
        for (Path layout : (List<Path>) Files.list(Path.of(args[0])).toList()) {
            String layoutName = layout.getFileName().toString().replace(".xml", "");
            String className = camel(layoutName, true) + "Binding";
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
            String rootType = type(root);
            StringBuilder fields = new StringBuilder(), assign = new StringBuilder();
            // The * search returns every element in document order, the root included, so a root
            // with an @+id also gets a field.
            NodeList views = root.getOwnerDocument().getElementsByTagName("*");
            for (int i = 0; i < views.getLength(); i++) {
                Element view = (Element) views.item(i);
                String id = view.getAttribute("android:id");
                // getAttribute gives an empty string when the attribute is absent, so views
                // without an id, and references written as @id/ without the plus, are skipped.
                if (!id.startsWith("@+id/")) continue;
                // Drops the five characters of @+id/. For example, @+id/btn_start becomes
                // btn_start, which stays raw for R.id, while the field is named btnStart.
                id = id.substring(5);
                fields.append("    public final ").append(type(view)).append(' ').append(camel(id, false)).append(";\n");
                assign.append("        ").append(camel(id, false)).append(" = root.findViewById(R.id.").append(id).append(");\n");
            }
            // The generated inflate always passes false to the inflater and adds the view itself
            // when attachToParent is set. bind casts to the root's type, so a view of another
            // class throws ClassCastException.
            Files.writeString(out.resolve(className + ".java"), "package " + PACKAGE + ".databinding;\n\n"
                    + "import " + PACKAGE + ".R;\n\n"
                    + "public final class " + className + " {\n"
                    + "    private final " + rootType + " root;\n" + fields
                    + "\n    private " + className + "(" + rootType + " root) {\n        this.root = root;\n" + assign + "    }\n\n"
                    + "    public " + rootType + " getRoot() { return root; }\n\n"
                    + "    public static " + className + " inflate(android.view.LayoutInflater inflater) {\n"
                    + "        return inflate(inflater, null, false);\n    }\n\n"
                    + "    public static " + className + " inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {\n"
                    + "        android.view.View root = inflater.inflate(R.layout." + layoutName + ", parent, false);\n"
                    + "        if (attachToParent) parent.addView(root);\n        return bind(root);\n    }\n\n"
                    + "    public static " + className + " bind(android.view.View root) {\n"
                    + "        return new " + className + "((" + rootType + ") root);\n    }\n}\n");
        }
    }

    private static String type(Element view) {
        String tag = view.getTagName();
        if (tag.contains(".")) return tag;
        // Only View lives in android.view; every other plain tag is prefixed, so TextView becomes
        // android.widget.TextView.
        return tag.equals("View") ? "android.view.View" : "android.widget." + tag;
    }

    private static String camel(String name, boolean upperFirst) {
        StringBuilder result = new StringBuilder();
        boolean upper = upperFirst;
        for (char c : name.toCharArray()) {
            // Underscores are dropped and make the next character upper case, while other
            // characters keep their case. So tv_home gives tvHome, or TvHome with upperFirst, and
            // a__b gives aB.
            if (c == '_') { upper = true; continue; }
            result.append(upper ? Character.toUpperCase(c) : c);
            upper = false;
        }
        return result.toString();
    }
}
