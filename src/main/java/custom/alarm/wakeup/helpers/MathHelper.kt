package custom.alarm.wakeup.helpers

import java.util.Stack

import kotlin.random.Random

fun generateQuestion(): Pair<String, Float> {
    var question = randomizeQuestion()
    // Redraws until the result is not negative, so answers stay at zero or above.
    while (question.second < 0) {
        question = randomizeQuestion()
    }
    return question
}

private fun randomizeQuestion(): Pair<String, Float> {
    val operatorList = listOf(
        "+", "-"
    )
    // Yields 2 or 3 with equal chance: 2 builds two operands, 3 builds three.
    return if (Random.nextInt(2, 4) == 2) {
        // Operands range over 1 to 998, since the upper bound is exclusive.
        val number1 = Random.nextInt(1, 999)
        val number2 = Random.nextInt(1, 999)
        val operator1 = Random.nextInt(0, operatorList.size)
        val question = "$number1 ${operatorList[operator1]} $number2"
        question to calculateExpression(question)
    } else {
        val number1 = Random.nextInt(1, 999)
        val number2 = Random.nextInt(1, 999)
        val number3 = Random.nextInt(1, 999)
        val operator1 = Random.nextInt(0, operatorList.size)
        val operator2 = Random.nextInt(0, operatorList.size)
        val question = "$number1 ${operatorList[operator1]} $number2 ${operatorList[operator2]} $number3"
        question to calculateExpression(question)
    }
}

/**
 * Spaces match no branch and are skipped; operands must be unsigned integers.
 */
private fun calculateExpression(expression: String): Float {
    val tokens: CharArray = expression.toCharArray()
    // Stack for numbers: 'values'
    val values = Stack<Float>()
    // Stack for Operators: 'ops'
    val ops = Stack<Char>()
    var i = 0
    while (i < tokens.size) {
        // Current token is a digit, read the whole number
        if (tokens[i] >= '0' && tokens[i] <= '9') {
            val sbuf = StringBuffer()
            // There may be more than one
            // digits in number
            while (i < tokens.size && tokens[i] >= '0' && tokens[i] <= '9')
                sbuf.append(tokens[i++])
            values.push(sbuf.toString().toFloat())
            // right now the i points to
            // the character next to the digit,
            // since the loop also increases
            // the i, we would skip one
            // token position; we need to
            // decrease the value of i by 1 to
            // correct the offset.
            i--
        } else if (tokens[i] == '(')
            ops.push(tokens[i]) // Current token is an opening
        // brace, push it to 'ops'
        else if (tokens[i] == ')') { // Closing brace encountered,
            // solve entire brace
            while (ops.peek() != '(') values.push(applyOp(ops.pop(), values.pop(), values.pop()))
            ops.pop()
        } // Current token is an operator.
        else if (tokens[i] == '/' || tokens[i] == '*' || tokens[i] == '+' || tokens[i] == '-') { // While top of 'ops' has same or greater
            // precedence to current token, which
            // is an operator. Apply operator on top
            // of 'ops' to top two elements in values stack
            while (!ops.empty() && hasPrecedence(tokens[i], ops.peek())) values.push(applyOp(ops.pop(), values.pop(), values.pop()))
            // Push current token to 'ops'.
            ops.push(tokens[i])
        }
        i++
    }

    // Entire expression has been parsed at this point, apply remaining
    // ops to remaining values
    while (!ops.empty()) values.push(applyOp(ops.pop(), values.pop(), values.pop()))
    // Top of 'values' contains result, return it
    return values.pop()
}

/**
 * The first pop is the right operand a, the second the left b, so "10 - 3" pops 3 then 10 and
 * gives 7.
 */
private fun applyOp(operator: Char, a: Float, b: Float): Float {
    return when (operator) {
        '+' -> b + a
        '-' -> b - a
        '*' -> b * a
        '/' -> if (a != 0f) b / a else 0f
        else -> 0f
    }
}

/**
 * Returns true when the stacked operator should be applied before pushing the current one; for +
 * and - it is always true, so "5 - 2 + 1" evaluates left to right to 4.
 */
private fun hasPrecedence(operatorA: Char, operatorB: Char): Boolean {
    return if (operatorB == '(' || operatorB == ')') false
    else !((operatorA == '+' || operatorA == '-') && (operatorB == '*' || operatorB == '/'))
}
