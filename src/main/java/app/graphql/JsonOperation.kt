package app.graphql

import com.apollographql.apollo.api.EnumValue
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valdelor.apollo.type.CustomScalarType
import java.lang.reflect.Modifier
import java.security.MessageDigest

/**
 * The operations of the V2 order screens (com/valdelor/order), written against the order schema
 * those screens were built on (fragments OrderDetail, Customer, OrderConfig ...). Their data
 * classes are plain Kotlin classes named after the fields the screens read: each top-level field
 * of the response is read as its JSON value and Gson maps it onto the data class.
 */
abstract class JsonOperation<D : Operation.Data>(
    document: String,
    private val operationName: String,
    private val values: Map<String, Any?>,
    private val dataClass: Class<D>
) : GraphqlOperation<D, D, Operation.Variables> {

  private val queryDocument = QueryDocumentMinifier.minify(document)

  override fun queryDocument(): String = queryDocument

  override fun operationId(): String =
      MessageDigest.getInstance("SHA-256").digest(queryDocument.toByteArray()).joinToString("") { "%02x".format(it) }

  // One object for the operation: Apollo's call tracker files running calls under name() and
  // looks them up again by identity when they end.
  private val name = object : OperationName {
    override fun name(): String = operationName
  }

  override fun name(): OperationName = name

  override fun wrapData(data: D?): D? = data

  override fun variables(): Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = values

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      values.forEach { (name, value) -> write(writer, name, value) }
    }
  }

  override fun responseFieldMapper(): ResponseFieldMapper<D> = ResponseFieldMapper { reader ->
    val fields = generateSequence<Class<*>>(dataClass) { it.superclass }.takeWhile { it != Data::class.java }
        .flatMap { it.declaredFields.asSequence() }.filterNot { Modifier.isStatic(it.modifiers) }
        .associate { it.name to reader.readCustomType<Any>(field(it.name)) }
    GSON.fromJson(GSON.toJsonTree(fields), dataClass)
  }

  /** The data of these operations, written back field by field as JSON. */
  abstract class Data : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      (GSON.toJsonTree(this) as JsonObject).entrySet().forEach { (name, value) ->
        writer.writeCustom(field(name), GSON.fromJson(value, Any::class.java))
      }
    }
  }

  companion object {
    val GSON = Gson()

    fun field(name: String): ResponseField.CustomTypeField =
        ResponseField.forCustomType(name, name, null, true, CustomScalarType.JSON, emptyList())

    private fun write(writer: InputFieldWriter, name: String, value: Any?) {
      when (value) {
        is com.apollographql.apollo.api.Input<*> -> if (value.defined) write(writer, name, value.value)
        null -> writer.writeString(name, null)
        is String -> writer.writeString(name, value)
        is Int -> writer.writeInt(name, value)
        is Boolean -> writer.writeBoolean(name, value)
        is Number -> writer.writeNumber(name, value)
        is EnumValue -> writer.writeString(name, value.rawValue)
        is InputType -> writer.writeObject(name, value.marshaller())
        is List<*> -> writer.writeList(name) { items ->
          value.forEach {
            when (it) {
              is InputType -> items.writeObject(it.marshaller())
              is EnumValue -> items.writeString(it.rawValue)
              else -> items.writeString(it?.toString())
            }
          }
        }
        else -> writer.writeString(name, value.toString())
      }
    }
  }
}

abstract class JsonQuery<D : Operation.Data>(document: String, name: String, values: Map<String, Any?>, dataClass: Class<D>) :
    JsonOperation<D>(document, name, values, dataClass), GraphqlQuery<D, D, Operation.Variables>

abstract class JsonMutation<D : Operation.Data>(document: String, name: String, values: Map<String, Any?>, dataClass: Class<D>) :
    JsonOperation<D>(document, name, values, dataClass), GraphqlMutation<D, D, Operation.Variables>
